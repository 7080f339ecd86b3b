/*
 * Reply whose id and djxh are filled from elements of the same names, with the text kept untrimmed
 * as for every String field.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;

/**
 * 自然人信息查询响应
 */
public class QueryZrrResVo extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String id;
	private String djxh;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

}
