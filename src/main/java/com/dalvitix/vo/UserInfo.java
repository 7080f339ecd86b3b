/*
 * Holds the logged-in user's permission list, a server time and the user record, which are read
 * and replaced whole through getters and setters.
 */
package com.dalvitix.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户信息
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list, so getQxglList returns null only after a setter passes null;
	 * setQxglList keeps the caller's list itself.
	 */
	private List<Qxgl_client> qxglList = new ArrayList<Qxgl_client>();
	private Timestamp sysDateTime;
	/**
	 * Created up front so that XmlVoConverter fills this instance in place instead of building a
	 * new one.
	 */
	private Yh userData = new Yh();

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
