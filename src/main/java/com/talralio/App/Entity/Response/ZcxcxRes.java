/*
 * Response holding a list of BtVo items, which is initialised to an empty ArrayList.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.inner.BtVo;

import java.util.ArrayList;
import java.util.List;

public class ZcxcxRes extends BaseResponse {

	private static final long serialVersionUID = 5767172079386481902L;

	/**
	 * The getter returns this list itself, so additions made through it show up in the response.
	 */
	private List<BtVo> btList = new ArrayList<BtVo>();

	public List<BtVo> getBtList() {
		return btList;
	}

	public void setBtList(List<BtVo> btList) {
		this.btList = btList;
	}
}
