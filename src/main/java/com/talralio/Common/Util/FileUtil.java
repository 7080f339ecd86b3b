/*
 * Reads configuration values from asset files and reads and writes string values in several
 * SharedPreferences files. These are INIT, the login file holding ticket, user and software name,
 * and a separate file keyed by id for tsxxbs values. Every preferences method goes through
 * MobileCodeConstants.appContext, so it must be set before any of them is called. Missing keys and
 * read failures come back as INVALID_FLAG_STRING rather than null.
 */
package com.talralio.Common.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvitix.common.SharedNodeManager;
import com.dalvitix.xml.XmlDocParser;
import com.talralio.Common.MobileCodeConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
	/**
	 * 根据文件名，读取assets中文件的全部内容
	 * @param m_Context 应用上下文
	 * @return
	 */
	public static String ReadFromfile(String fileName, Context m_Context) {
		StringBuilder returnString = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(m_Context.getAssets().open(fileName)));
			String mLine = "";
			// Lines are appended without separators, so line breaks in the asset are lost; an
			// IOException is swallowed and whatever was read so far, possibly an empty string, is
			// returned.
			while ((mLine = reader.readLine()) != null) {
				returnString.append(mLine);
			}
		} catch (IOException ex) {

		} finally {
			// Closing in finally releases the asset stream even when reading fails part way.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return returnString.toString();
	}
	
	/**
	 * 根据关键点名称获取关键点的值
	 * @param m_FileName 加载配置的文件名称
	 * @param m_Context 应用上下文
	 * @param m_NodeName 关键点名称
	 * @return 关键点值
	 */
	public static String getFileNodeValue(String m_FileName,Context m_Context,String m_NodeName) {
		String t_ReturnValue = MobileCodeConstants.INVALID_FLAG_STRING;
		try {
			XmlDocParser doc = null;
			// Any failure, from a missing asset to an unparsable document, leaves the
			// INVALID_FLAG_STRING default in place.
			String result = ReadFromfile(m_FileName, m_Context);
			doc = new XmlDocParser(result);
			if (doc.success()) {
				t_ReturnValue = XmlDocParser.getValueByTag(doc.getDoc(),m_NodeName);
			}
		} catch (Exception e) {

		}
		return t_ReturnValue;
	}
	/**
	 * 根据节点名称获取SharedPreferences共享参数值
	 * 目前设计的都是在sp共享参数为INIT的文件中的值
	 * @param m_NodeName
	 * @return
	 */
	public static String getSharedPreferencesByNodeName(String m_NodeName){
		// Shares the INIT file with setSharedPreferences; an absent key yields
		// INVALID_FLAG_STRING, which IsUserFirstLogin relies on to detect a first login.
		SharedPreferences mySharedPreferences = MobileCodeConstants.appContext.getSharedPreferences("INIT", 
		Context.MODE_PRIVATE);
		return mySharedPreferences.getString(m_NodeName, MobileCodeConstants.INVALID_FLAG_STRING);
	}
	/**
	 * 根据sharedPreference文件名，获取sharedPreference文件中的属性值
	 * @param fileName sharedPreference文件名
	 * @param nodeName 节点名称
	 * @return
	 */
	public static String getNodeValueByFileNameAndNodeName(String fileName,String nodeName){
		String m_ReturnValue = MobileCodeConstants.INVALID_FLAG_STRING;
		SharedPreferences mySharedPreferences = MobileCodeConstants.appContext.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		if(mySharedPreferences!=null && !"".equals(mySharedPreferences)){
			m_ReturnValue = mySharedPreferences.getString(nodeName, MobileCodeConstants.INVALID_FLAG_STRING);
		}
		return m_ReturnValue;
	}
	
	/**
	 * 在sharedpreference文件中,添加属性值
	 * @param m_NodeName 属性名称
	 * @param m_Value 属性值
	 * @return
	 */
	public static void setSharedPreferences(String m_NodeName, String m_Value) {
		Context t_Context = MobileCodeConstants.appContext;
		SharedPreferences mySharedPreferences = t_Context.getSharedPreferences("INIT",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(m_NodeName, m_Value);
		// commit writes synchronously and returns a success flag, which is not checked here.
		editor.commit();
	}
	/**
	 * 往sharedpreference中保存零散事项办税信息
	 * @param id 身份id
	 * @param tsxxbs 零散事项办税信息标识
	 * @return
	 */
	public static void setTsxxBsSharedPrefence(String id, String tsxxbs) {
		Context t_Context = MobileCodeConstants.appContext;
		// Uses ZRR_SHAREDPREFERENCES, a constant distinct from the ZRR_SHAREDPREFERENCE_FILENAME
		// login file, with the id itself as the key.
		SharedPreferences mySharedPreferences = t_Context.getSharedPreferences(MobileCodeConstants.ZRR_SHAREDPREFERENCES,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(id, tsxxbs);
		editor.commit();
	}
	/**
	 * 往sharedpreference中，保存用户信息结构体
	 * @param ticket  ticket信息
	 * @param objStr 用户信息结构体
	 * @param userName 用户名称
	 */
	public static void setLoginMsSharedPreference(String ticket,String objStr,String userName) {
		
		Context t_Context = MobileCodeConstants.appContext;
		SharedPreferences mySharedPreferences = t_Context.getSharedPreferences(MobileCodeConstants.ZRR_SHAREDPREFERENCE_FILENAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		
		// All three login keys go through one editor and one commit, so they are stored together;
		// exitApp clears this same file.
		editor.putString(SharedNodeManager.ticketNode, ticket);
		editor.putString(SharedNodeManager.userName, userName);
		editor.putString(SharedNodeManager.userInfoNode, objStr);
		editor.commit();
	}
	
	/**
	 * 往登录信息sharedpreference中保存单个属性值
	 * @param NodeName 属性名称
	 * @param NodeValue 属性值
	 */
	public static void setLoginNodeValues(String NodeName,String NodeValue){
		Context t_Context = MobileCodeConstants.appContext;
		SharedPreferences mySharedPreferences = t_Context.getSharedPreferences(MobileCodeConstants.ZRR_SHAREDPREFERENCE_FILENAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// Writes to the login file, so values stored here, such as the software name set by
		// StartChildSoft, are removed by exitApp.
		editor.putString(NodeName, NodeValue);
		editor.commit();
	}
}
