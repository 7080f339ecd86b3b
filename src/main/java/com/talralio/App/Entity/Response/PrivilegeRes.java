/*
 * Response pairing a Timestamp, a Yh user object and a list of Qxgl_client entries;
 * PrivilegeReq.GetBaseResponse creates it.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.dalvitix.vo.Qxgl_client;
import com.dalvitix.vo.Yh;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class PrivilegeRes extends BaseResponse {

	private static final long serialVersionUID = -5097970661413390214L;

	/**
	 * Unlike the other two fields, sysDateTime has no initial value and stays null until it is
	 * set.
	 */
	private Timestamp sysDateTime;
	/**
	 * A fresh instance yields an empty Yh and an empty list, so neither getter returns null until
	 * a setter stores null.
	 */
	private Yh userData = new Yh();
	private List<Qxgl_client> qxglList = new ArrayList<Qxgl_client>();

	public List<Qxgl_client> getQxglList() {
		return qxglList;
	}

	public void setQxglList(List<Qxgl_client> qxglList) {
		this.qxglList = qxglList;
	}

	public Timestamp getSysDateTime() {
		return sysDateTime;
	}

	public void setSysDateTime(Timestamp sysDateTime) {
		this.sysDateTime = sysDateTime;
	}

	public Yh getUserData() {
		return userData;
	}

	public void setUserData(Yh userData) {
		this.userData = userData;
	}

}
