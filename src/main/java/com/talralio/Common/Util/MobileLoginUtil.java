/*
 * Performs the login-related server calls: a form login that hashes the password and then requests
 * a ticket into Constants.ticket, fetching user info, and fetching notices. All requests go
 * through MessageService. Failures surface as FrameException carrying either the server's message
 * or a generic one. IsUserFirstLogin decides first-login status from the INIT preferences rather
 * than the server.
 */
package com.talralio.Common.Util;

import com.belmelix.hlwdsj.mobile.vo.notice.request.QueryNoticeReq;
import com.belmelix.hlwdsj.mobile.vo.notice.response.NoticeRes;
import com.dalvitix.common.Constants;
import com.dalvitix.common.EnumsConst;
import com.dalvitix.exception.FrameException;
import com.dalvitix.message.MessageService;
import com.dalvitix.vo.UserInfo;
import com.talralio.App.Entity.Request.PrivilegeReq;
import com.talralio.App.Entity.Response.PrivilegeRes;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.MobileCodeConstants;

import java.nio.charset.Charset;

public class MobileLoginUtil {
	/**
	 * 从前一字符到目标字符之间取字符
	 * 
	 * @param inputString
	 * @param beginString
	 * @param endString
	 * @return
	 */
	private static String GetMatchStringByPrevious(String inputString,
			String beginString, String endString) {
		// Takes the text after the first beginString, then cuts at the first endString after it:
		// "x<b>v</b>" with "<b>" and "</b>" gives "v". A missing endString makes indexOf return -1
		// and substring throw.
		String returnValue = inputString;
		returnValue = returnValue.substring(returnValue.indexOf(beginString)
				+ beginString.length());
		return returnValue.substring(0, returnValue.indexOf(endString));
	}

	/**
	 * 判断用户第一次登陆
	 * 
	 * @param yhdllx
	 * @return:true 为第一次登陆，false不是第一次登陆
	 */
	public static boolean IsUserFirstLogin(String yhdllx) {
		boolean t_ReturnValue = false;
		// Only login type "1" is checked; any other value returns false. It counts as a first
		// login while the INIT key is absent, since the getter then returns INVALID_FLAG_STRING.
		if ("1".equals(yhdllx)) {
			String firstLogin = FileUtil
					.getSharedPreferencesByNodeName(MobileCodeConstants.NodeName_GSUserFirstLogin);
			if (firstLogin.equals(MobileCodeConstants.INVALID_FLAG_STRING)) {
				t_ReturnValue = true;
			} else {
				t_ReturnValue = false;
			}
		}
		return t_ReturnValue;
	}
	/**
	 * 初始化通知请求数据
	 * @return NoticeRes 返回通知请求数据
	 */
	public static NoticeRes InitNoticeData(String yhdllx) throws FrameException {
			try {
				QueryNoticeReq voReq = new QueryNoticeReq();				
				voReq.SetType("com.belmelix.hlwdsj.mobile.application.notice.handler.MobileNoticeHandler");
				voReq.SetAction("doQuery");
				voReq.setCount(MobileCodeConstants.NoticePageCount);
				return (NoticeRes) MessageService.getIntance()
						.doService(voReq, GrsdsAddressManager.getApplicationServer(),
								MobileCodeConstants.GS_PASS_SESSION_TYPE);
			} catch (Exception e) {
				// Every failure, including a response of another type, is replaced by one generic
				// message.
				throw new FrameException("获取通知数据出现问题");
			}
	}
	/**
	 * 获取用户信息
	 * 
	 * @return
	 */
	public static UserInfo getUserInfo() throws FrameException {
		try {
			PrivilegeReq voReq = new PrivilegeReq();
			voReq.SetType("com.belmelix.hlwdsj.client.handler.ClientInitHandler");
			voReq.SetAction("init");
			PrivilegeRes res = (PrivilegeRes) MessageService.getIntance().doService(voReq, 
					GrsdsAddressManager.getLoginServerUrl(), MobileCodeConstants.GS_LOGIN_PASS_SESSION_TYPE);
			
			// Two separate checks: the return code must be "0", and the business code must equal
			// Success, otherwise the server's business message is thrown.
			if (!res.GetReturnMsgCode().equals("0")) {
				throw new FrameException("获取用户信息失败");
			}
			if (!EnumsConst.RetHttpBizCode.Success.toString().equals(res.GetRtnBizCode()))
				throw new FrameException(res.GetRtnBizMessage());

			UserInfo userInfo = new UserInfo();
			userInfo.setQxglList(res.getQxglList());
			userInfo.setSysDateTime(res.getSysDateTime());
			userInfo.setUserData(res.getUserData());
			return userInfo;
		}catch (FrameException ex) {
			throw ex;
		} catch (Exception e) {
			throw new FrameException("获取用户信息失败");
		}
	}
	/**
	 * 登陆
	 * @param zjlxdm
	 * @param zjhm
	 * @param xm
	 * @param mm
	 * @return
	 * @throws FrameException
	 */
	public static boolean gsLogin(String zjlxdm,String zjhm,String xm,String mm) throws FrameException
	{
		// The server receives the MD5 hex of the password, not the password itself.
		String password = MobileCommonUtil.MD5(mm);
		String postStr = "yhid=" + zjhm + "&sfzjlx=" + zjlxdm + "&sfzjhm="
				+ zjhm + "&xm=" + xm + "&yhmm=" + password
				+ "&ExternalIndividualLoginType=1001";
		String returnMsg = MessageService
				.getIntance()
				.doGrsdsService(GrsdsAddressManager.getLoginServer(), postStr,
						MobileCodeConstants.GS_LOGIN_PASS_SESSION_TYPE,Charset.forName("GBK"),Charset.forName("GBK"));

		// A reply containing the login-password text is the login page returned with an error; its
		// message is cut out of the hidden msg input and thrown.
		if (returnMsg.contains("登录密码")) {
			String alertMsg = GetMatchStringByPrevious(returnMsg, "<input type=\"hidden\" name=\"msg\" value=\"", "\" />");
			throw new FrameException(alertMsg);
		}
		
		returnMsg   = MessageService.getIntance().doService(
						GrsdsAddressManager.getTicketServer(), "action_sso_ask_create_ticket",
					    MobileCodeConstants.GS_LOGIN_PASS_SESSION_TYPE);
		
		boolean success = false;
		// On a reply containing OK, the first three characters are dropped and the rest becomes
		// the ticket, e.g. "OK:abc" gives "abc"; otherwise false is returned and the ticket is
		// left unchanged.
		if (returnMsg.contains("OK")) {
			Constants.ticket = returnMsg.substring(3);
			success = true;
		}
		return success;
	}
}
