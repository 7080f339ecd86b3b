package com.dalvitix.http;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.dalvitix.common.Enums;
import com.dalvitix.https.HttpsUtil;
import com.dalvitix.xml.XmlVoConverter;

public class HttpService {

	/**
	 * Serializes the request to XML, posts it, and fills the response object the request supplies.
	 * A null or empty reply returns that object unchanged.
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
				// Only the common header is parsed first, so the return code is known before the
				// full body is mapped.
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);

				// Only code "0" maps the full body. Any other code copies just the code and error
				// text. A null code throws, and the method rethrows it as a new Exception with
				// only the message.
				if (voBase.GetReturnMsgCode().equals("0")) {
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if ("NoPermission".equals(vo.GetRtnBizCode())) {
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
	 * Same flow as doService, but the caller supplies the finished message and it goes through
	 * HttpsUtil.postCaXml.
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
		int Success = 4096;
		int NoQueryResult = 4097;
		int DeleteFail = 4098;
		int UpdateFail = 4099;
		int BusinessValidateFail = 4100;
		int Other = 4101;
		int NoPermission = 4102;
		int SaveFail = 4104;
		int ResultLarge = 4105;
		int CustomError = 39321;
		int NoGwInfo = 36864;
		// A return code other than "0", or a biz code that matches nothing (null included), yields
		// Other (4101). 4103 is never produced.
		int nCode = Other;
		if (baseResponse.GetReturnMsgCode().equals("0")) {
			String rtnBizCode = baseResponse.GetRtnBizCode();
			if (Enums.RetHttpBizCode.Success.toString().equals(rtnBizCode)) {
				nCode = Success;
			} else if (Enums.RetHttpBizCode.NoQueryResult.toString().equals(
					rtnBizCode)) {
				nCode = NoQueryResult;
			} else if (Enums.RetHttpBizCode.DeleteFail.toString().equals(
					rtnBizCode)) {
				nCode = DeleteFail;
			} else if (Enums.RetHttpBizCode.UpdateFail.toString().equals(
					rtnBizCode)) {
				nCode = UpdateFail;
			} else if (Enums.RetHttpBizCode.BusinessValidateFail.toString()
					.equals(rtnBizCode)) {
				nCode = BusinessValidateFail;
			} else if (Enums.RetHttpBizCode.NoPermission.toString().equals(
					rtnBizCode)) {
				nCode = NoPermission;
			} else if (Enums.RetHttpBizCode.SaveFail.toString().equals(
					rtnBizCode)) {
				nCode = SaveFail;
			} else if (Enums.RetHttpBizCode.ResultLarge.toString().equals(
					rtnBizCode)) {
				nCode = ResultLarge;
			} else if (Enums.RetHttpBizCode.CustomError.toString().equals(
					rtnBizCode)) {
				nCode = CustomError;
			} else if (Enums.RetHttpBizCode.NoGwInfo.toString().equals(
					rtnBizCode)) {
				nCode = NoGwInfo;
			} else
				nCode = Other;
		}

		return nCode;
	}
}
