/*
 * Response created by RegisterReq.GetBaseResponse, holding a dj_gsgl_yh_yhxx object and a list of
 * zrrxxResList rows.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.inner.dj_gsgl_yh_yhxx;
import com.talralio.App.Entity.inner.zrrxxResList;

import java.util.List;

public class RegisterRes extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike in RegisterReq, neither field is initialised here, so both getters return null until
	 * the setters run.
	 */
	private dj_gsgl_yh_yhxx yhxx;
	private List<zrrxxResList> zrrxxResGrid;

	public dj_gsgl_yh_yhxx getYhxx() {
		return yhxx;
	}

	public void setYhxx(dj_gsgl_yh_yhxx yhxx) {
		this.yhxx = yhxx;
	}

	public List<zrrxxResList> getZrrxxResGrid() {
		return zrrxxResGrid;
	}

	public void setZrrxxResGrid(List<zrrxxResList> zrrxxResGrid) {
		this.zrrxxResGrid = zrrxxResGrid;
	}
}
