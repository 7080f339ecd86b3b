/*
 * Asks the platform server whether a newer build of the app exists. It posts a fixed XML request,
 * reads the File_version and File_uri elements from the reply, and compares that version with the
 * installed versionCode. As a side effect it stores the download URI in
 * MobileAddressManager.PlatFormFileDownLoadPath, so that field is only set by a call whose reply
 * carried File_version.
 */
package com.talralio.Common.Util;

import android.content.Context;

import com.dalvitix.exception.FrameException;
import com.dalvitix.message.MessageService;
import com.dalvitix.xml.XmlDocParser;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;

import org.w3c.dom.Document;

public class AppUpdateUtil {
	/**
	 * 平台是否需要更新
	 * @return true 需要更新,false 不需要更新
	 * @throws FrameException
	 */
	public static boolean isPlatFormNeedUpdate(Context context) throws FrameException{
		boolean t_ReturnValue = false;
		StringBuffer postStr = new StringBuffer("");
		// The request body is a fixed XML message; only the server address, session type and retry
		// count come from constants.
		postStr.append("<ClientMsg><RequestAction ");
		postStr.append("Type=\"com.belmelix.hlwdsj.mobile.application.update.handler.MobileUpdateHandler\" ");
		postStr.append("Action=\"UpdateFileInfo\" ");
		postStr.append("Privilege=\"\" />");
		postStr.append("<FrameworkVersion>adt</FrameworkVersion>");
		postStr.append("<IsGAFlag>0</IsGAFlag>");
        postStr.append("<IsSetup>0</IsSetup>");
        postStr.append("<platform>zrr_mobile</platform>");
        postStr.append("</ClientMsg>");
        String t_Result = MessageService.getIntance().doService(MobileAddressManager.getPlatFormServer(), 
        		                                                postStr.toString(),MobileCodeConstants.PASS_SESSION_TYPE,
        		                                                MobileCodeConstants.ErrorRetryNumber);
        XmlDocParser t_Doc = new XmlDocParser(t_Result);
        if (t_Doc.success() == false)
        {
            throw new FrameException(MobileCodeConstants.Error_Message);
        }
        Document xmldoc = t_Doc.getDoc();
        int serviceVersionCode = 0;
        if (xmldoc == null)
        {
            throw new FrameException(MobileCodeConstants.Error_Message);
        }
        try
        {
            // When File_version is absent the server version stays 0 and the download path is left
            // unchanged; a missing File_uri or a non-numeric version throws inside this try and
            // becomes the generic FrameException.
            if (xmldoc.getElementsByTagName("File_version").item(0) != null)
            {
                serviceVersionCode =Integer.parseInt(xmldoc.getElementsByTagName("File_version").item(0).getTextContent());
                //获取服务器上的版本更新路径
                MobileAddressManager.PlatFormFileDownLoadPath = xmldoc.getElementsByTagName("File_uri").item(0).getTextContent();
            }
        }
        catch (Exception ex)
        {
            throw new FrameException(MobileCodeConstants.Error_Message);
        }
        int localVersionCode  = MobileCommonUtil.getLocalVersionCode(context);
        // Strictly greater is required: server 12 against local 11 gives true, while 12 against 12
        // gives false.
        t_ReturnValue = serviceVersionCode > localVersionCode ? true:t_ReturnValue;
        return t_ReturnValue;
	}

}
