/*
 * Posts an empty body to m_Url through HttpsUtil.postXml with lxr, and reports the session as
 * expired when the reply contains the login page marker.
 */
package com.dalvitix.common;

import com.dalvitix.https.HttpsUtil;

/**
 * 会话验证
 */
public class SessionMethod {

    /**
     * 会话验证
     * @param m_Url
     * @param lxr
     * @return 返回内容为登录页面时（会话已过期）为true
     */
    public static boolean SessionValidate(String m_Url,String lxr)
    {
    	boolean sfHhgq=false;
    	
		
    	String t_OldTokenXmlMsg ="";
		String message=HttpsUtil.postXml(m_Url, t_OldTokenXmlMsg, lxr);
		if(message.contains("Jasper_Web_Login_Page_Identity")){
			sfHhgq=true;
		}
		
		return sfHhgq;

    }
}
