/*
 * A single user identifier, read from or written as a yhid element by XmlVoConverter.
 */
package com.dalvitix.vo;

import java.io.Serializable;

/**
 * 用户
 */
public class Yh implements Serializable {

	private static final long serialVersionUID = 1L;

	private String yhid;

	public String getYhid() {
		return yhid;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}
}
