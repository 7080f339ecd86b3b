/*
 * Sends request value objects as XML over HTTP, and maps the XML reply back into the request's own
 * response object. The CA variant instead posts pre-built XML through HttpsUtil. Each reply is
 * first parsed into a throwaway BaseResponse to read the return code. Only a code of "0" lets the
 * full reply be parsed into the caller's response; otherwise just the code and error message are
 * copied. getRetHttpBizCode then turns a filled response into a numeric code from Constants.
 */
package com.dalvitix.http;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.dalvitix.common.Constants;
import com.dalvitix.common.Enums;
import com.dalvitix.https.HttpsUtil;
import com.dalvitix.xml.XmlVoConverter;

public class HttpService {

	/**
	 * Returns the object from request.GetBaseResponse(), filled in place; a null or empty reply
	 * returns it untouched. Any failure is printed and rethrown as a new plain Exception carrying
	 * only the original message.
	 */
	public BaseResponse doService(BaseRequest request, String url,
			String logcode) throws Exception {
		try {
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String sendMsg = xmlUtil.voToXmlText(request, request.GetType(), request.GetAction(),
					request.GetPrivilege());
			String rtnMsgStr = HttpUtil.postXml(url, sendMsg, logcode);
			BaseResponse vo = request.GetBaseResponse();
			if (rtnMsgStr != null && rtnMsgStr.length() > 0) {
				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);

				// GetReturnMsgCode must be non-null here, or the NullPointerException is caught
				// below and rethrown.
				if (voBase.GetReturnMsgCode().equals("0")) {
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if ("NoPermission".equals(vo.GetRtnBizCode())) {
					}

					// The register flag is copied only when the reply has one, so a null does not
					// overwrite the value vo already holds.
					if (voBase.GetRegisterFlag() != null)
						vo.SetRegisterFlag(voBase.GetRegisterFlag());
				} else {
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
				}
			}

			return vo;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Unlike doService, the XML body arrives ready-made in sendMessage and goes through
	 * HttpsUtil.postCaXml; request only supplies the response object to fill.
	 */
	public BaseResponse doCaService(BaseRequest request, String sendMessage,
			String url, String logcode) throws Exception {
		try {
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String rtnMsgStr = HttpsUtil.postCaXml(url, sendMessage, logcode);

			BaseResponse vo = request.GetBaseResponse();
			if (rtnMsgStr != null && rtnMsgStr.length() > 0) {

				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);
				if (voBase.GetReturnMsgCode().equals("0")) {
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if (voBase.GetRegisterFlag() != null)
						vo.SetRegisterFlag(voBase.GetRegisterFlag());
				} else {

					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
				}
			}

			return vo;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public int getRetHttpBizCode(BaseResponse baseResponse) {
		// A return code other than "0", or a biz code that matches nothing (null included), yields
		// SYSTEMFAIL.
		int nCode = Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL;
		// baseResponse and its return code must be non-null; a null code throws here instead of
		// yielding SYSTEMFAIL.
		if (baseResponse.GetReturnMsgCode().equals("0")) {
			String rtnBizCode = baseResponse.GetRtnBizCode();
			if (Enums.RetHttpBizCode.Success.toString().equals(rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_SUCCESS;
			} else if (Enums.RetHttpBizCode.NoQueryResult.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_NOQUERYRESULT;
			} else if (Enums.RetHttpBizCode.DeleteFail.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_DELETEFAIL;
			} else if (Enums.RetHttpBizCode.UpdateFail.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_UPDATEFAIL;
			} else if (Enums.RetHttpBizCode.BusinessValidateFail.toString()
					.equals(rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_BUSINESSVALIDATEFAIL;
			} else if (Enums.RetHttpBizCode.NoPermission.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_NOPERMISSION;
			} else if (Enums.RetHttpBizCode.SaveFail.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_SAVEFAIL;
			} else if (Enums.RetHttpBizCode.ResultLarge.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_RESULTLARGE;
			} else if (Enums.RetHttpBizCode.CustomError.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_CUSTOMERROR;
			} else if (Enums.RetHttpBizCode.NoGwInfo.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_NOGWINFO;
			} else
				nCode = Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL;
		}

		return nCode;
	}
}
