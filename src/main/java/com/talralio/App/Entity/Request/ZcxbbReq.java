/*
 * Request with two string identifiers, which GetBaseResponse pairs with a new ZcxbbRes.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.ZcxbbRes;

public class ZcxbbReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	// 用户分类标识
	private String yhflbs;

	// 服务标识
	private String fwbs;

	public String getYhflbs() {
		return yhflbs;
	}

	public void setYhflbs(String yhflbs) {
		this.yhflbs = yhflbs;
	}

	public String getFwbs() {
		return fwbs;
	}

	public void setFwbs(String fwbs) {
		this.fwbs = fwbs;
	}

	/**
	 * Each call creates a new ZcxbbRes, whose list starts empty rather than null.
	 */
	@Override
	public BaseResponse GetBaseResponse() {
		return new ZcxbbRes();
	}

}
