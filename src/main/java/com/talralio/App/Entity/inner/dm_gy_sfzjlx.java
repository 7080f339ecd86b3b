package com.talralio.App.Entity.inner;

import java.io.Serializable;

/**
 * Same fields as SfzjlxdmVo plus xybz and yxbz, but every getter here maps null to an empty
 * string. Values copied from here into SfzjlxdmVo therefore arrive as "" instead of null.
 */
public class dm_gy_sfzjlx implements Serializable{

	/**
	 * Changing this value breaks deserialization of instances written with the current one.
	 */
	private static final long serialVersionUID = 6766191538634712800L;
	
	private String sfzjlxmc;
	
	private String sfzjlx_dm;
	
	private String xybz;
	
	private String yxbz;
	
	private String sjsfzjlx_dm;

	/**
	 * @param sfzjlxmc
	 *            the sfzjlxmc to set
	 */
	public void setSfzjlxmc(String sfzjlxmc) {
		this.sfzjlxmc = sfzjlxmc;
	}

	/**
	 * @return the sfzjlxmc
	 */
	public String getSfzjlxmc() {
		return sfzjlxmc==null?"":sfzjlxmc;
	}

	/**
	 * @param sfzjlx_dm
	 *            the sfzjlx_dm to set
	 */
	public void setSfzjlx_dm(String sfzjlx_dm) {
		this.sfzjlx_dm = sfzjlx_dm;
	}

	/**
	 * @return the sfzjlx_dm
	 */
	public String getSfzjlx_dm() {
		return sfzjlx_dm==null?"":sfzjlx_dm;
	}

	/**
	 * @param xybz
	 *            the xybz to set
	 */
	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	/**
	 * @return the xybz
	 */
	public String getXybz() {
		return xybz==null?"":xybz;
	}

	/**
	 * @param yxbz
	 *            the yxbz to set
	 */
	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	/**
	 * @return the yxbz
	 */
	public String getYxbz() {
		return yxbz==null?"":yxbz;
	}

	/**
	 * @param sjsfzjlx_dm
	 *            the sjsfzjlx_dm to set
	 */
	public void setSjsfzjlx_dm(String sjsfzjlx_dm) {
		this.sjsfzjlx_dm = sjsfzjlx_dm;
	}

	/**
	 * @return the sjsfzjlx_dm
	 */
	public String getSjsfzjlx_dm() {
		return sjsfzjlx_dm==null?"":sjsfzjlx_dm;
	}
	
	

}
