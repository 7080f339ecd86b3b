/*
 * Posts XML requests over HTTPS through HttpsUtil, in plain, zipped and CA forms, and fills the
 * request's response object from the reply. The reply is parsed into a temporary BaseResponse
 * first, and its return code decides whether the full body is mapped or only the error fields are
 * copied. On a NoPermission biz code, every variant runs a session check against a login URL
 * derived from the called URL. getRetHttpBizCode turns a filled response into a Constants code.
 */
package com.dalvitix.https;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.dalvitix.common.Constants;
import com.dalvitix.common.EnumsConst;
import com.dalvitix.common.SessionMethod;
import com.dalvitix.xml.XmlVoConverter;

public class HttpsService {

	/**
	 * Serialises request to XML, posts it zipped with false as the last argument, and returns
	 * request.GetBaseResponse() filled in place. A null or empty reply leaves it unfilled. Any
	 * exception is printed and rethrown as a plain Exception holding only its message.
	 */
	public BaseResponse doZipService(BaseRequest request, String url,
			String logcode) throws Exception {
		try {
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String sendMsg = xmlUtil.voToXmlText(request, request.GetType(), request.GetAction(),
					request.GetPrivilege());
			String rtnMsgStr = HttpsUtil.postZipXml(url, sendMsg, logcode, false);
			BaseResponse vo = request.GetBaseResponse();
			if (rtnMsgStr != null && rtnMsgStr.length() > 0) {
				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);

				if (voBase.GetReturnMsgCode().equals("0")) {
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					// On NoPermission, a session check runs against sysAction.do next to the called
					// URL. If it returns true, the code is rewritten to CustomError.
					if ("NoPermission".equals(vo.GetRtnBizCode())) {
						
						int pos = url.lastIndexOf("/");
						String realUrl = url.substring(0, pos)+"/frame/login/sysAction.do";

						boolean session = SessionMethod.SessionValidate(realUrl, logcode);
						if (session) {
							vo.SetRtnBizCode("CustomError");
						}
					}

					// Copied only when present, so a null flag in the reply does not overwrite
					// vo's existing value.
					if (voBase.GetRegisterFlag() != null)
						vo.SetRegisterFlag(voBase.GetRegisterFlag());

				} else {
					// Unless the code is "0", the body is never mapped into vo, so its biz fields
					// keep whatever they held before the call.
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
	 * Same flow as doZipService, but the XML is posted unzipped through HttpsUtil.postXml.
	 */
	public BaseResponse doService(BaseRequest request, String url,
			String logcode) throws Exception {
		try {
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String sendMsg = xmlUtil.voToXmlText(request, request.GetType(), request.GetAction(),
					request.GetPrivilege());
			String rtnMsgStr = HttpsUtil.postXml(url, sendMsg, logcode);
			BaseResponse vo = request.GetBaseResponse();
			if (rtnMsgStr != null && rtnMsgStr.length() > 0) {
				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);

				if (voBase.GetReturnMsgCode().equals("0")) {
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if ("NoPermission".equals(vo.GetRtnBizCode())) {
						
						int pos = url.lastIndexOf("/");
						String realUrl = url.substring(0, pos)+"/frame/login/sysAction.do";

						boolean session = SessionMethod.SessionValidate(realUrl, logcode);
						if (session) {
							vo.SetRtnBizCode("CustomError");
						}
					}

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
	 * Posts the ready-made sendMessage instead of serialising request, which only supplies the
	 * response object to fill.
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
					if ("NoPermission".equals(vo.GetRtnBizCode())) {
						
						int pos = url.lastIndexOf("/");
						String realUrl = url.substring(0, pos)+"/frame/login/sysAction.do";

						boolean session = SessionMethod.SessionValidate(realUrl, logcode);
						if (session) {
							vo.SetRtnBizCode("CustomError");
						}
					}

					if (voBase.GetRegisterFlag() != null)
						vo.SetRegisterFlag(voBase.GetRegisterFlag());

				} else {
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
					// The CA variants also copy the error text into the biz message, so callers
					// that only read GetRtnBizMessage still see it.
					vo.SetRtnBizMessage(vo.GetReturnErrMsg());
				}
			}

			return vo;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Like doCaService, but posts through postZipXml with true as the last argument, where
	 * doZipService passes false.
	 */
	public BaseResponse doCaZipService(BaseRequest request,
			String sendMessage, String url, String logcode) throws Exception {
		try {
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String rtnMsgStr = HttpsUtil.postZipXml(url, sendMessage, logcode,
					true);
			BaseResponse vo = request.GetBaseResponse();
			if (rtnMsgStr != null && rtnMsgStr.length() > 0) {
				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);

				if (voBase.GetReturnMsgCode().equals("0")) {
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if ("NoPermission".equals(vo.GetRtnBizCode())) {
						
						int pos = url.lastIndexOf("/");
						String realUrl = url.substring(0, pos)+"/frame/login/sysAction.do";

						boolean session = SessionMethod.SessionValidate(realUrl, logcode);
						if (session) {
							vo.SetRtnBizCode("CustomError");
						}
					}

					if (voBase.GetRegisterFlag() != null)
						vo.SetRegisterFlag(voBase.GetRegisterFlag());

				} else {
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
					vo.SetRtnBizMessage(vo.GetReturnErrMsg());
				}
			}

			return vo;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Same numbers as HttpService.getRetHttpBizCode but matched against EnumsConst. Changing one
	 * table alone gives callers different codes. A return code other than "0", or no match, gives
	 * SYSTEMFAIL.
	 */
	public int getRetHttpBizCode(BaseResponse baseResponse) {
		int nCode = Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL;
		if (baseResponse.GetReturnMsgCode().equals("0")) {
			String rtnBizCode = baseResponse.GetRtnBizCode();
			// Each constant sits on the left of equals, so a null rtnBizCode fails every test
			// without throwing.
			if (EnumsConst.RetHttpBizCode.Success.toString().equals(rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_SUCCESS;
			} else if (EnumsConst.RetHttpBizCode.NoQueryResult.toString()
					.equals(rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_NOQUERYRESULT;
			} else if (EnumsConst.RetHttpBizCode.DeleteFail.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_DELETEFAIL;
			} else if (EnumsConst.RetHttpBizCode.UpdateFail.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_UPDATEFAIL;
			} else if (EnumsConst.RetHttpBizCode.BusinessValidateFail
					.toString().equals(rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_BUSINESSVALIDATEFAIL;
			} else if (EnumsConst.RetHttpBizCode.NoPermission.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_NOPERMISSION;
			} else if (EnumsConst.RetHttpBizCode.SaveFail.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_SAVEFAIL;
			} else if (EnumsConst.RetHttpBizCode.ResultLarge.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_RESULTLARGE;
			} else if (EnumsConst.RetHttpBizCode.CustomError.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_CUSTOMERROR;
			} else if (EnumsConst.RetHttpBizCode.NoGwInfo.toString().equals(
					rtnBizCode)) {
				nCode = Constants.RETURN_HTTPBIZ_CODE_NOGWINFO;
			} else
				nCode = Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL;
		}

		return nCode;
	}
}
