/*
 * Fieldless response that SyltjReq.GetBaseResponse creates, so only inherited BaseResponse members
 * apply.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;

public class SyltjRes extends BaseResponse {

	private static final long serialVersionUID = 134454L;

}
