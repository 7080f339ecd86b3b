/*
 * Response carrying a list of dm_gy_sfzjlx entries, which starts as an empty ArrayList so the
 * getter returns non-null until the setter stores null.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.inner.dm_gy_sfzjlx;

import java.util.ArrayList;
import java.util.List;

public class InitResponse extends BaseResponse {

	private static final long serialVersionUID = -829006188439404394L;

	// 证件种类
	private List<dm_gy_sfzjlx> zjlxList = new ArrayList<dm_gy_sfzjlx>();

	public List<dm_gy_sfzjlx> getZjlxList() {
		return zjlxList;
	}

	public void setZjlxList(List<dm_gy_sfzjlx> zjlxList) {
		this.zjlxList = zjlxList;
	}

}
