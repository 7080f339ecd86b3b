/*
 * Names the SharedPreferences files and keys, reads string values with
 * Constants.INVALID_FLAG_STRING as the default, clears a whole file, and stores objects as Base64
 * strings of Java serialization. The nw and ww file names are equal, so both readers see the same
 * file.
 */
package com.dalvitix.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedNodeManager {

    /**
     * These key names are public static and not final, so a change made anywhere changes which key
     * every reader uses.
     */
    public static String ticketNode = "ticket";// 登录的票据Node名称

    public static String userName = "username";// 登录名称

    public static String userInfoNode = "UserInfo"; //userInfo

    // 系统使用到的Node存储的名称
    public static String softNameNode = "softName";

    // 设备的Imei标示符
    public static String imeiNode = "Imei";

    // SIM卡的标识符
    public static String icciNode = "Icci";

    public static String tzggCookieNode = "TzggCookie";

    public static String xyglDzNode = "XyglDz";

    public static String HxzgzhNode = "HxzgId";
    // 默认存储的节点名称
    public static String pageNode = "InternetTax.Android";

    /**
     * Equal to pageNode.
     */
    public static String wwPageNode = "InternetTax.Android";

    public static String nwSharedPreferFileName = "BelmelixLogin";

    /**
     * Equal to nwSharedPreferFileName, so getWwLoginNodeValue reads the same file as
     * getLoginNodeValue.
     */
    public static String wwSharedPreferFileName  = "BelmelixLogin";

	/**
	 * 根据节点Node名称 指定获取存储的信息
	 * 
	 * @param nodeName
	 * @return
	 */
	public static String getLoginNodeValue(Context otherContext, String nodeName) {
		SharedPreferences pre = otherContext.getSharedPreferences(
		        nwSharedPreferFileName, Context.MODE_MULTI_PROCESS);
		// A missing key yields "-101", not null.
		return pre.getString(nodeName, Constants.INVALID_FLAG_STRING);
	}

    public static String getWwLoginNodeValue(Context otherContext, String nodeName) {
        SharedPreferences pre = otherContext.getSharedPreferences(
                wwSharedPreferFileName, Context.MODE_MULTI_PROCESS);
        return pre.getString(nodeName, Constants.INVALID_FLAG_STRING);
    }

	/**
	 * 清除持久化存储对象中的对象
	 * 
	 * @param context
	 */
	public static void clearSharedPreference(Context context, String FileName) {

		// The file is opened with MODE_PRIVATE here, while the readers open it with
		// MODE_MULTI_PROCESS.
		SharedPreferences sp = context.getSharedPreferences(FileName,
		        Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		// commit writes synchronously and returns a success flag, which is dropped here.
		editor.commit();
	}

	/*
	 * 将对象转换为字符串，以支持长整型的存储
	 */
	public static String obj2Str(Object obj) {
		String s = "";
		// A null object gives an empty string, which is also what a failed write gives.
		if (obj == null) {
			return s;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			// Base64.DEFAULT inserts line breaks. str2Obj must decode with the same flag.
			s = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			oos.close();
		} catch (Exception ex) {
			// Any failure, for example NotSerializableException for an object that is not
			// Serializable, gives an empty string.
			s = "";
		}
		return s;
	}

	/*
	 * 将字符串转换为对象，以支持长整型的存储
	 */
	public static Object str2Obj(String str) {
		Object o = null;
		try {
			// Decoding uses the same DEFAULT flag as obj2Str; a null str, bad Base64, or a class
			// that cannot be loaded or read all end in the empty catch, so the method returns
			// null.
			byte[] mByte = Base64.decode(str.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(mByte);
			ObjectInputStream ois = new ObjectInputStream(bais);
			o = ois.readObject();
		} catch (Exception e) {

		}
		return o;
	}
}
