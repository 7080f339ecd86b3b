/*
 * Sends XML requests to remote services and hands back either the raw reply text or a filled
 * response object, through one shared instance. Most methods choose HttpsUtil when the URL
 * contains "https:" and HttpUtil otherwise; the getService overloads use HttpsUtil for every URL.
 * The request-object methods read each reply twice: first into a fresh BaseResponse to get the
 * return code, then, when that code is "0", into the response object that the request supplies.
 * getRetHttpBizCode then maps that object's business code to a number. The retrying doService
 * overloads wrap the single-call ones and resend the same body while the reply equals the retry
 * flag.
 */
package com.dalvitix.message;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.dalvitix.common.Constants;
import com.dalvitix.common.EnumsConst;
import com.dalvitix.common.SessionMethod;
import com.dalvitix.exception.FrameException;
import com.dalvitix.http.HttpUtil;
import com.dalvitix.https.HttpsUtil;
import com.dalvitix.xml.XmlVoConverter;

import java.nio.charset.Charset;

public class MessageService{

	/**
	 * Built eagerly when the class loads. The class has no instance fields, so every caller of
	 * getIntance shares an instance that carries no state between calls.
	 */
	private static MessageService intance=new MessageService(); 
	
	public static MessageService getIntance(){
		return intance;
	}
	
	/**
	 * Uses HttpsUtil whatever the URL scheme, passing the read timeout through. Any exception
	 * becomes a FrameException with one fixed message and no cause attached.
	 */
	public String getService(final String url,final String postStr,final String type,final Charset charset,final int readTimeout) throws FrameException{
		try {
			return HttpsUtil.getXml(url, postStr, type, charset, readTimeout);
		}catch (Exception e) {
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
	}
	
	/**
	 * Same as the overload above, but without a charset argument.
	 */
	public String getService(final String url,final String postStr,final String type,final int readTimeout) throws FrameException{
		try {
			return HttpsUtil.getXml(url, postStr, type, readTimeout);
		}catch (Exception e) {
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
	}
	
	/**
	 * Makes one call, then retries while the reply is "-101", so retryNumber 3 means at most 4
	 * calls in all, and a value of 0 or below means no retry. A null reply fails here with
	 * NullPointerException, not FrameException.
	 */
	public String doService(final String url,final String postStr,final String type,final int retryNumber) throws FrameException{
		// The first call sits outside the loop, so t_Count counts only retries. Example:
		// retryNumber 2 with three flag replies in a row gives three calls, and the check below
		// then throws.
		String rtnMsgStr = doService(url, postStr, type);
		int t_Count = 0;
		// "-101" from the remote side means the call should be retried
		while(rtnMsgStr.equals(Constants.INVALID_FLAG_STRING) && t_Count < retryNumber){
			rtnMsgStr = doService(url, postStr, type);
			t_Count++;
		}
		// Reached when the retries run out and the last reply is still the flag. A non-flag reply
		// on any attempt skips this check and is returned.
		if(rtnMsgStr.equals(Constants.INVALID_FLAG_STRING)){
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
		return rtnMsgStr;
	}
	
	/**
	 * Same retry rule as the overload without a charset: one call plus up to retryNumber retries.
	 */
	public String doService(final String url,final String postStr,final String type,final Charset charset,final int retryNumber) throws FrameException{
		// Goes through the charset-taking single-call overload, so each retry resends the same
		// postStr with the same charset.
		String rtnMsgStr = doService(url, postStr, type,charset);
		int t_Count = 0;
		while(rtnMsgStr.equals(Constants.INVALID_FLAG_STRING) && t_Count < retryNumber){
			rtnMsgStr = doService(url, postStr, type,charset);
			t_Count++;
		}
		if(rtnMsgStr.equals(Constants.INVALID_FLAG_STRING)){
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
		return rtnMsgStr;  
	}
	
	public String doService(final String url,final String postStr,final String type) throws FrameException{
		try {
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postXml(url, postStr, type);
			}else{
				rtnMsgStr = HttpUtil.postXml(url, postStr, type);
			}
			return rtnMsgStr;
		}catch (Exception e) {
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
	}
	
	/**
	 * sfCa is passed unchanged to whichever postZipXml is chosen. The reply is returned as text
	 * without any parsing.
	 */
	public String doZipService(final String url, final String postStr,final String type, final boolean sfCa) throws FrameException {
		try {
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postZipXml(url, postStr, type, sfCa);
			}else{
				rtnMsgStr = HttpUtil.postZipXml(url, postStr, type, sfCa);
			}
			return rtnMsgStr;
		}catch (Exception e) {
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
	}

        /**
         * The input and output charsets are passed separately to postGrsdsXml. The same scheme
         * rule and the same FrameException wrapping apply.
         */
        public String doGrsdsService(final String url, final String postStr,final String type,Charset inCharset,Charset outCharset) throws FrameException{
		try {
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postGrsdsXml(url, postStr, type, inCharset,outCharset);
			}else{
				rtnMsgStr = HttpUtil.postGrsdsXml(url, postStr, type, inCharset,outCharset);
			}
			return rtnMsgStr;
		}catch (Exception e) {
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}	
	}

	/**
	 * The single-call overload that the charset retry overload builds on. A null reply is returned
	 * as null here.
	 */
	public String doService(final String url,final String postStr,final String type,final Charset charset) throws FrameException{
		try {
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postXml(url, postStr, type,charset);
			}else{
				rtnMsgStr = HttpUtil.postXml(url, postStr, type,charset);
			}
			return rtnMsgStr;
		}catch (Exception e) {
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
	}
	
	public BaseResponse doService(final BaseRequest request,final String url,final String type) throws FrameException{
		try{
			XmlVoConverter xmlUtil = new XmlVoConverter();
			// The body is built from the request's own type, action and privilege values, so the
			// request must carry them before this call.
			String sendMsg = xmlUtil.voToXmlText(request, request.GetType(), request.GetAction(), request.GetPrivilege());
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postXml(url, sendMsg, type);
			}else{
				rtnMsgStr = HttpUtil.postXml(url, sendMsg, type);
			}
			
			// The response object is the request's own. When the reply is null or empty, it is
			// returned without any change.
			BaseResponse vo = request.GetBaseResponse();
			if(rtnMsgStr !=null && rtnMsgStr.length()>0){
				BaseResponse voBase = new BaseResponse();
				// This first parse only needs the header fields: the return code, the error
				// message and the register flag. A null return code makes the equals below throw,
				// and that exception ends as FrameException.
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);
				if(voBase.GetReturnMsgCode().equals("0")){
					// The full body is parsed into vo only when the code is "0". The code is then
					// copied again from voBase, so the header value wins over whatever xmlTextToVo
					// set.
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if("NoPermission".equals(vo.GetRtnBizCode())){
						// a still valid session turns the missing permission into a custom error
						int lastIndex = url.lastIndexOf("/");
						String sessionUrl = url.substring(0, lastIndex)+"/frame/login/sysAction.do";
						boolean session = SessionMethod.SessionValidate(sessionUrl, type);
						if(session)
							vo.SetRtnBizCode("CustomError");
					}
					// The flag is copied only when the header carries one; otherwise vo keeps what
					// the body parse gave it.
					if(voBase.GetRegisterFlag() != null)
					{
					    vo.SetRegisterFlag(voBase.GetRegisterFlag());
					}
				}else{
					// On a non-zero code the body is not parsed into vo. The error text set in the
					// next line is then read back from vo, so the same text lands in both fields.
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
					vo.SetRtnBizMessage(vo.GetReturnErrMsg());
				}
			}
			return vo;
		}catch(Exception e){
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
	}
	
	/**
	 * Works like the request-object doService, but sends through postZipXml with sfCa passed
	 * through.
	 */
	public BaseResponse doZipService(final BaseRequest request,final String url,final String type, final boolean sfCa) throws FrameException{
		try{
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String sendMsg = xmlUtil.voToXmlText(request, 
					request.GetType(), request.GetAction(), request.GetPrivilege());
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postZipXml(url, sendMsg, type, sfCa);
			}else{
				rtnMsgStr = HttpUtil.postZipXml(url, sendMsg, type, sfCa);
			}
			
			BaseResponse vo = request.GetBaseResponse();
			if(rtnMsgStr !=null && rtnMsgStr.length()>0){
				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);
				if(voBase.GetReturnMsgCode().equals("0")){
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if("NoPermission".equals(vo.GetRtnBizCode())){
						int lastIndex = url.lastIndexOf("/");
						String sessionUrl = url.substring(0, lastIndex)+"/frame/login/sysAction.do";
						boolean session = SessionMethod.SessionValidate(sessionUrl, type);
						if(session)
							vo.SetRtnBizCode("CustomError");
					}
					if(voBase.GetRegisterFlag() != null)
					{
					    vo.SetRegisterFlag(voBase.GetRegisterFlag());
					}
				}else{
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
					vo.SetRtnBizMessage(vo.GetReturnErrMsg());
				}
			}
			return vo;
		}catch(Exception e){
			throw new FrameException("请求远程服务发生异常，请稍候重试");
		}
	}
	
	/**
	 * The caller supplies the body ready-made; the request is only used for its response object.
	 * The zip flag is always true here.
	 */
	public BaseResponse doCaZipService(BaseRequest request, String sendMessage, final String url, final String type) throws Exception {
		try{
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postZipXml(url, sendMessage, type,true);
			}else{
				rtnMsgStr = HttpUtil.postZipXml(url, sendMessage, type,true);
			}
			BaseResponse vo = request.GetBaseResponse();
			if(rtnMsgStr !=null && rtnMsgStr.length()>0){
				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);
				if(voBase.GetReturnMsgCode().equals("0")){
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if("NoPermission".equals(vo.GetRtnBizCode())){

						int lastIndex = url.lastIndexOf("/");
						String sessionUrl = url.substring(0, lastIndex)+"/frame/login/sysAction.do";
						boolean session = SessionMethod.SessionValidate(sessionUrl, type);
						if(session)
							vo.SetRtnBizCode("CustomError");
					}
					if(voBase.GetRegisterFlag() != null)
					{
					    vo.SetRegisterFlag(voBase.GetRegisterFlag());
					}
				}else{
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
					vo.SetRtnBizMessage(vo.GetReturnErrMsg());
				}
			}
			return vo;
		}catch(Exception e){
			e.printStackTrace();
			// The rethrown Exception keeps only the message text, so the original type and cause
			// are lost after the trace is printed.
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Same reply handling as doCaZipService, but the body is sent with postCaXml and no zip flag.
	 */
	public BaseResponse doCaService(BaseRequest request, String sendMessage, final String url, final String type) throws Exception {
		try{
			XmlVoConverter xmlUtil = new XmlVoConverter();
			String rtnMsgStr;
			if(url.contains("https:")){
				rtnMsgStr = HttpsUtil.postCaXml(url, sendMessage, type);
			}else{
				rtnMsgStr = HttpUtil.postCaXml(url, sendMessage, type);
			}
			BaseResponse vo = request.GetBaseResponse();
			if(rtnMsgStr !=null && rtnMsgStr.length()>0){
				BaseResponse voBase = new BaseResponse();
				xmlUtil.xmlTextToBaseVo(rtnMsgStr, voBase);
				if(voBase.GetReturnMsgCode().equals("0")){
					xmlUtil.xmlTextToVo(rtnMsgStr, vo);
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					if("NoPermission".equals(vo.GetRtnBizCode())){

						int lastIndex = url.lastIndexOf("/");
						String sessionUrl = url.substring(0, lastIndex)+"/frame/login/sysAction.do";
						boolean session = SessionMethod.SessionValidate(sessionUrl, type);
						if(session)
							vo.SetRtnBizCode("CustomError");
					}
					if(voBase.GetRegisterFlag() != null)
					{
					    vo.SetRegisterFlag(voBase.GetRegisterFlag());
					}
				}else{
					vo.SetReturnMsgCode(voBase.GetReturnMsgCode());
					vo.SetReturnErrMsg(voBase.GetReturnErrMsg());
					vo.SetRtnBizMessage(vo.GetReturnErrMsg());
				}
			}
			return vo;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Maps the business code to a numeric result. Any return code other than "0", and any unlisted
	 * business code, gives SYSTEMFAIL. A null return code throws here, because nothing catches it.
	 */
	public int getRetHttpBizCode(BaseResponse baseResponse){
		int retHttpBizCode;
		if(baseResponse.GetReturnMsgCode().equals("0")){
			String rtnBizCode = baseResponse.GetRtnBizCode();
			// Each test calls equals on the enum's string, so a null business code falls through
			// every branch to SYSTEMFAIL without throwing.
			if(EnumsConst.RetHttpBizCode.Success.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_SUCCESS;
			}else if(EnumsConst.RetHttpBizCode.Gt3Error.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_GT3ERROR;
			}else if(EnumsConst.RetHttpBizCode.NoQueryResult.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_NOQUERYRESULT;
			}else if(EnumsConst.RetHttpBizCode.DeleteFail.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_DELETEFAIL;
			}else if(EnumsConst.RetHttpBizCode.UpdateFail.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_UPDATEFAIL;
			}else if(EnumsConst.RetHttpBizCode.BusinessValidateFail.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_BUSINESSVALIDATEFAIL;
			}else if(EnumsConst.RetHttpBizCode.NoPermission.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_NOPERMISSION;
			}else if(EnumsConst.RetHttpBizCode.SaveFail.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_SAVEFAIL;
			}else if(EnumsConst.RetHttpBizCode.ResultLarge.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_RESULTLARGE;
			}else if(EnumsConst.RetHttpBizCode.CustomError.toString().equals(rtnBizCode)){
				// A NoPermission reply that the service methods turned into CustomError ends up
				// here, not at NOPERMISSION.
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_CUSTOMERROR;
			}else if(EnumsConst.RetHttpBizCode.NoGwInfo.toString().equals(rtnBizCode)){
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_NOGWINFO;
			}else{
				retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL;
			}
		}else{
			// A non-zero return code gives SYSTEMFAIL whatever the business code says.
			retHttpBizCode = Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL;
		}
		return retHttpBizCode;
	}
	
}
