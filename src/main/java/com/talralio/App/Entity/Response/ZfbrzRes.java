/*
 * Response created by ZfbrzReq.GetBaseResponse, carrying one string field, fhurl, which stays null
 * until setFhurl runs.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;

public class ZfbrzRes extends BaseResponse {

	private static final long serialVersionUID = 1L;

	// 返回url地址
	private String fhurl;

	public String getFhurl() {
		return fhurl;
	}

	public void setFhurl(String fhurl) {
		this.fhurl = fhurl;
	}

}
