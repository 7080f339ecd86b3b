/*
 * Request holding one dj_gsgl_yh_yhxx object and a list of zrrxxList entries, which
 * GetBaseResponse pairs with a new RegisterRes.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.RegisterRes;
import com.talralio.App.Entity.inner.dj_gsgl_yh_yhxx;
import com.talralio.App.Entity.inner.zrrxxList;

import java.util.ArrayList;
import java.util.List;

public class RegisterReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start as new objects, so the getters return non-null values until a setter
	 * stores null.
	 */
	private dj_gsgl_yh_yhxx yhxx = new dj_gsgl_yh_yhxx();
	private List<zrrxxList> zrrxxGrid = new ArrayList<zrrxxList>();

	public dj_gsgl_yh_yhxx getYhxx() {
		return yhxx;
	}

	public void setYhxx(dj_gsgl_yh_yhxx yhxx) {
		this.yhxx = yhxx;
	}

	/**
	 * Returns the stored list itself, so callers can add entries in place without calling the
	 * setter.
	 */
	public List<zrrxxList> getZrrxxGrid() {
		return zrrxxGrid;
	}

	public void setZrrxxGrid(List<zrrxxList> zrrxxGrid) {
		this.zrrxxGrid = zrrxxGrid;
	}

	@Override
	public BaseResponse GetBaseResponse() {
		return new RegisterRes();
	}

}
