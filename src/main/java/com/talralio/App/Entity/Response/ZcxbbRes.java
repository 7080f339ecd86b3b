/*
 * Response created by ZcxbbReq.GetBaseResponse, holding a list of ZcxVo items.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.inner.ZcxVo;

import java.util.ArrayList;
import java.util.List;

public class ZcxbbRes extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty and non-null, and the getter returns this same list rather than a copy.
	 */
	private List<ZcxVo> list = new ArrayList<ZcxVo>();

	public List<ZcxVo> getList() {
		return list;
	}

	public void setList(List<ZcxVo> list) {
		this.list = list;
	}

}
