/*
 * Builds the login, ticket, update and application endpoint URLs. Each one joins either the login
 * base or the current base with a server name and a suffix. Calling setPrivilegeRunModel with
 * Private switches both bases, and also MobileAddressManager's download URL, to private addresses.
 * The getters join the parts on every call, so only URLs built after the switch change. No method
 * switches back.
 */
package com.talralio.Common;

import com.dalvitix.common.Enums;

public class GrsdsAddressManager {	
	private static String GS_LOGIN_SERVER_PRIVATE_URL="http://10.254.2.22:9020";
	private static String GS_LOGIN_SERVER_URL="https://login.service.example";
	private static String GS_LOGIN_SERVER_NAME="/Gt3Platform";
	private static String GS_LOGIN_SERVER_SUFFIX="/frame/loginAction.do";
	private static String GS_TICKET_SERVER_SUFFIX="/ClusterRemoteServlet";
	
	private static String GS_CURRENT_SERVER_PRIVATE_URL="http://10.254.2.22:8080";
	public static String GS_CURRENT_SERVER_URL="https://app.service.example";
	private static String GS_CURRENT_SERVER_NAME="/Gt3Gszxnssb";
	private static String GS_CURRENT_SERVER_SUFFIX="/ClientActionServlet";
	

	private static String GS_SKHYYW_SUFFIX = "/gsrzwx/gerz.html";	
	
	/**
	 * Any run model other than Private leaves every address unchanged.
	 */
	public static void setPrivilegeRunModel(Enums.RunModels m_RunModels) {
		if (m_RunModels == Enums.RunModels.Private) {
			GS_LOGIN_SERVER_URL = GS_LOGIN_SERVER_PRIVATE_URL;
			GS_CURRENT_SERVER_URL = GS_CURRENT_SERVER_PRIVATE_URL;
			MobileAddressManager.ServiceDownLoadUrl = MobileAddressManager.ServiceDownLoadPrivateUrl;
		}
	}
	
	public static String getUpdateServer(){
		return GS_CURRENT_SERVER_URL + GS_CURRENT_SERVER_NAME + GS_CURRENT_SERVER_SUFFIX;
	}

	public static String getLoginServer(){
		return GS_LOGIN_SERVER_URL + GS_LOGIN_SERVER_NAME + GS_LOGIN_SERVER_SUFFIX;
	}
	
	/**
	 * Joins the login base and login server name with the current-server suffix, giving the login
	 * base plus "/Gt3Platform/ClientActionServlet".
	 */
	public static String getLoginServerUrl(){
		return GS_LOGIN_SERVER_URL  + GS_LOGIN_SERVER_NAME + GS_CURRENT_SERVER_SUFFIX;
	}
	
	public static String getTicketServer(){
		return GS_LOGIN_SERVER_URL  + GS_LOGIN_SERVER_NAME + GS_TICKET_SERVER_SUFFIX;
	}
	
	public static String getApplicationServer(){
		return GS_CURRENT_SERVER_URL  + GS_CURRENT_SERVER_NAME + GS_CURRENT_SERVER_SUFFIX;
	}

	public static String getSkhyUrl(){
		return GS_CURRENT_SERVER_URL + GS_CURRENT_SERVER_NAME + GS_SKHYYW_SUFFIX;
	}	
	

	/**
	 * Builds exactly the same string as getSkhyUrl.
	 */
	public static String getYlrzUrl(){
		return GS_CURRENT_SERVER_URL + GS_CURRENT_SERVER_NAME + GS_SKHYYW_SUFFIX;
	}	
}
