/*
 * Request carrying a list of SyltjVo items, which GetBaseResponse pairs with a new SyltjRes that
 * declares no fields.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.SyltjRes;
import com.talralio.App.Entity.inner.SyltjVo;

import java.util.ArrayList;
import java.util.List;

public class SyltjReq extends BaseRequest {

	private static final long serialVersionUID = 17522L;

	/**
	 * Starts as an empty ArrayList, and the getter hands back this same list for in-place
	 * additions.
	 */
	private List<SyltjVo> sjtjList = new ArrayList<SyltjVo>();

	public List<SyltjVo> getSjtjList() {
		return sjtjList;
	}

	public void setSjtjList(List<SyltjVo> sjtjList) {
		this.sjtjList = sjtjList;
	}

	@Override
	public BaseResponse GetBaseResponse() {
		return new SyltjRes();
	}

}
