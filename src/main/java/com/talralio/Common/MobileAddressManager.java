/*
 * Holds the platform server address parts, plus download and icon base URLs that other classes
 * read directly. Calling setPrivilegeRunModel with Private swaps the current server, the download
 * URL and the icon base for their private variants. FetchPicThread reads IconPic_Url at each
 * download, so the swap affects later fetches.
 */
package com.talralio.Common;

import com.dalvitix.common.Enums;

public class MobileAddressManager {
	
	//私网
	private static String CURRENT_SERVER_PRIVATE_URL="http://10.254.2.22:8080";
	//公网地址
	private static String CURRENT_SERVER_URL="https://app.service.example";
	private static String CURRENT_SERVER_NAME="/ZrrMobileServer";
	private static String CURRENT_SERVER_SUFFIX="/ClientActionServlet";
	
	//下载新的子程序地址
	public static String ServiceDownLoadPrivateUrl="http://10.254.2.22/";
	
	/**
	 * Two base URLs, each ending in a slash and followed by a semicolon; the private swap replaces
	 * the pair with a single URL.
	 */
	public static String ServiceDownLoadUrl="http://download.ca.example/download/client/;https://portal.service.example/;";//子程序路径
	//图标地址
	public static String IconPic_Url = "https://portal.service.example/";
	public static String IconPic_Url_Private = "http://10.254.2.22/";
	
	public static String PlatFormFileDownLoadPath = "";
	public static String ChildrenFileDownLoadPath = "";
	
	public static String FileSaveDir = "";
	public static String ChildrenFileSaveDir = "";
	public static String PlatformFolder = "ZRRYdzw";
	public static String ChildrenFolder="ChildrenFolder";
	
	public static void setPrivilegeRunModel(Enums.RunModels m_RunModels) {
		if (m_RunModels == Enums.RunModels.Private) {
			CURRENT_SERVER_URL = CURRENT_SERVER_PRIVATE_URL;
			ServiceDownLoadUrl=ServiceDownLoadPrivateUrl;
			IconPic_Url = IconPic_Url_Private;
		}
	}
	
	/**
	 * Joined on each call, so it reflects any earlier private switch.
	 */
	public static String getPlatFormServer(){
		return CURRENT_SERVER_URL + CURRENT_SERVER_NAME + CURRENT_SERVER_SUFFIX;
	}

}
