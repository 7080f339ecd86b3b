/*
 * Serializable holder for three strings with plain getters and setters.
 */
package com.talralio.App.Entity.inner;

import java.io.Serializable;

public class SfzjlxdmVo implements Serializable {

	private static final long serialVersionUID = 1234567L;
	// 身份证件类型代码表
	private String sfzjlxmc;
	/**
	 * Accessor names keep the underscore, as getSfzjlx_dm.
	 */
	private String sfzjlx_dm;
	private String sjsfzjlx_dm;

	public String getSfzjlxmc() {
		return sfzjlxmc;
	}

	public void setSfzjlxmc(String sfzjlxmc) {
		this.sfzjlxmc = sfzjlxmc;
	}

	public String getSfzjlx_dm() {
		return sfzjlx_dm;
	}

	public void setSfzjlx_dm(String sfzjlx_dm) {
		this.sfzjlx_dm = sfzjlx_dm;
	}

	/**
	 * Returns null when unset, unlike dm_gy_sfzjlx, whose matching getters turn null into an empty
	 * string.
	 */
	public String getSjsfzjlx_dm() {
		return sjsfzjlx_dm;
	}

	public void setSjsfzjlx_dm(String sjsfzjlx_dm) {
		this.sjsfzjlx_dm = sjsfzjlx_dm;
	}

}
