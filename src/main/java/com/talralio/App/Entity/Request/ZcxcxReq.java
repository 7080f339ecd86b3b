/*
 * Request whose only field, platform, is written as a platform element after the header, and whose
 * reply is read into a ZcxcxRes.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.ZcxcxRes;

/**
 * 栏目及注册项查询
 */
public class ZcxcxReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	// 平台
	private String platform;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	@Override
	public BaseResponse GetBaseResponse() {
		return new ZcxcxRes();
	}

}
