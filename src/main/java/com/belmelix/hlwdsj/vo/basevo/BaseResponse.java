/*
 * Base of response messages. It holds a message-level code and error text, a business code and
 * message, and a registration flag. All five are strings that start empty, and subclasses add
 * their own payload fields.
 */
package com.belmelix.hlwdsj.vo.basevo;

import java.io.Serializable;

/** 
 * @ClassName: BaseResponse 
 * @Description: 消息响应基类 
 *   
 */ 
public class BaseResponse implements Serializable{
	/**
	 * 将serialVersionUID变量固定下来，保证类在升级前和升级后的WritObject和ReadObject兼容
	 */
	private static final long serialVersionUID = 1L;
	//消息响应编码
	private String ReturnMsgCode = ""; 
	//消息响应错误信息
	private String ReturnErrMsg = ""; 
	//业务响应编码
	private String RtnBizCode = ""; 
	//业务响应信息
	private String RtnBizMessage = "";
	
	//该参数用于注册
	private String registerFlag = ""; 
	
	/**
	 * Returns an empty string, not null, while SetRegisterFlag has not been called.
	 */
	public String GetRegisterFlag(){
		return this.registerFlag;
	} 
	
	public void SetRegisterFlag(String registerFlag){
		this.registerFlag = registerFlag;
	}
	
	/**  
	 * 获取消息响应编码
	 * @return RetMsgCode 消息响应编码
	 */  
	public String GetReturnMsgCode(){
		return ReturnMsgCode;
	}
	/**
	 * Stores the argument as given, with no check, so a null passed here replaces the empty
	 * default.
	 */
	public void SetReturnMsgCode(String returnMsgCode){
		ReturnMsgCode = returnMsgCode;
	}
	
	public String GetReturnErrMsg(){
		return ReturnErrMsg;
	}
	public void SetReturnErrMsg(String returnErrMsg){
		ReturnErrMsg = returnErrMsg;
	}
	
	/**
	 * Business-level code, kept apart from ReturnMsgCode, which holds the message-level code.
	 */
	public String GetRtnBizCode(){
		return RtnBizCode;
	}
	public void SetRtnBizCode(String rtnBizCode){
		RtnBizCode = rtnBizCode;
	}
	
	public String GetRtnBizMessage(){
		return RtnBizMessage;
	}
	public void SetRtnBizMessage(String rtnBizMessage){
		RtnBizMessage = rtnBizMessage;
	}
	
}
