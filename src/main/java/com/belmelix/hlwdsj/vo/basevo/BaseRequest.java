/*
 * Base of every request message. Each request carries type, action and privilege strings, and each
 * concrete subclass must name the response object that matches it.
 */
package com.belmelix.hlwdsj.vo.basevo;

import java.io.Serializable;

/** 
 * @ClassName: BaseRequest 
 * @Description: 平台消息基类 
 *  
 */ 
public abstract class BaseRequest implements Serializable {

	
	/**
	 * 将serialVersionUID变量固定下来，保证类在升级前和升级后的WritObject和ReadObject兼容
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These three fields start as empty strings, so the getters return an empty string rather than
	 * null until a setter stores another value.
	 */
	private String type = "";
	
	private String action = "";
	
	private String privilege = "";
	
	public String GetType() {
		return type;
	}

	public void SetType(String type) {
		this.type = type;
	}

	public String GetAction() {
		return action;
	}

	public void SetAction(String action) {
		this.action = action;
	}

	public String GetPrivilege() {
		return privilege;
	}

	public void SetPrivilege(String privilege) {
		this.privilege = privilege;
	}

	/**  
	 * 该方法用于根据不同的请求返回不同的响应类用于和java对象的转换
	 * @return BaseResponse 返回类型  
	 */     
	public abstract BaseResponse GetBaseResponse();
}
