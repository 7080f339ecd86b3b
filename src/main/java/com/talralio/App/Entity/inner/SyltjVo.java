/*
 * One usage record. A list of these is written as SyltjVo elements, each holding only the non-null
 * fields among platform, imei and iccid, in that order.
 */
package com.talralio.App.Entity.inner;

import java.io.Serializable;

/**
 * 使用量统计
 */
public class SyltjVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String platform;
	private String imei;
	private String iccid;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

}
