/*
 * Request carrying three string fields, sfzjhm, sfzjlx and xm, which GetBaseResponse pairs with a
 * new QueryZrrResVo.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.QueryZrrResVo;

public class QueryZrrReqVo extends BaseRequest {

	private static final long serialVersionUID = 1640257530391641949L;
	
	/**
	 * All three fields start null and are stored exactly as given, since no setter checks its
	 * input.
	 */
	private String sfzjhm;
	private String sfzjlx;
	private String xm;

	/**
	 * Each call builds a fresh QueryZrrResVo, so no response instance is shared between calls.
	 */
	@Override
	public BaseResponse GetBaseResponse() {
		return new QueryZrrResVo();
	}

	public String getSfzjhm() {
		return sfzjhm;
	}

	public void setSfzjhm(String sfzjhm) {
		this.sfzjhm = sfzjhm;
	}

	public String getSfzjlx() {
		return sfzjlx;
	}

	public void setSfzjlx(String sfzjlx) {
		this.sfzjlx = sfzjlx;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

}
