/*
 * Request with no fields of its own; its GetBaseResponse override hands back a new PrivilegeRes as
 * its paired response type.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.PrivilegeRes;

public class PrivilegeReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public BaseResponse GetBaseResponse() {
		return new PrivilegeRes();
	}

}
