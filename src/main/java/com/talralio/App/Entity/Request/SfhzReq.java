/*
 * Request with three string fields, xm, sfzjlxdm and sfzjhm, whose GetBaseResponse supplies a new
 * SfhzRes.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.SfhzRes;

public class SfhzReq extends BaseRequest {

	private static final long serialVersionUID = 18654L;

	/**
	 * The fields default to null and are stored as given, with no checks.
	 */
	private String xm;
	private String sfzjlxdm;
	private String sfzjhm;

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getSfzjlxdm() {
		return sfzjlxdm;
	}

	public void setSfzjlxdm(String sfzjlxdm) {
		this.sfzjlxdm = sfzjlxdm;
	}

	public String getSfzjhm() {
		return sfzjhm;
	}

	public void setSfzjhm(String sfzjhm) {
		this.sfzjhm = sfzjhm;
	}

	/**
	 * Each call returns a new SfhzRes, whose one field starts null.
	 */
	@Override
	public BaseResponse GetBaseResponse() {
		return new SfhzRes();
	}

}
