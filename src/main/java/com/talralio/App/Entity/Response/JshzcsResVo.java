/*
 * Response with one int field, hzcs, which reads 0 until setHzcs is called.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;

public class JshzcsResVo extends BaseResponse {

	private static final long serialVersionUID = 143233L;

	private int hzcs;

	public int getHzcs() {
		return hzcs;
	}

	public void setHzcs(int hzcs) {
		this.hzcs = hzcs;
	}

}
