/*
 * Serializable bean with string and int properties and a list of ZcxVo entries; accessors store
 * and return values unchanged, with no validation.
 */
package com.talralio.App.Entity.inner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BtVo implements Serializable{
	private static final long serialVersionUID = 13456L;

	private String btdm;
	private String platform;
	/**
	 * Primitive int, so it reads 0 until set.
	 */
	private int xssx;
	private String btmc;
	private String ccbs;
	private String sjdm;
	private String zxbs;
	/**
	 * Starts as an empty ArrayList, so a fresh object never returns null; the getter returns this
	 * same list for in-place edits.
	 */
	private List<ZcxVo> zcxbbList = new ArrayList<ZcxVo>();
	public List<ZcxVo> getZcxbbList() {
		return zcxbbList;
	}
	/**
	 * Stores the reference as given, without copying; null is kept.
	 */
	public void setZcxbbList(List<ZcxVo> zcxbbList) {
		this.zcxbbList = zcxbbList;
	}
	public String getBtdm() {
		return btdm;
	}
	public void setBtdm(String btdm) {
		this.btdm = btdm;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public int getXssx() {
		return xssx;
	}
	public void setXssx(int xssx) {
		this.xssx = xssx;
	}
	public String getBtmc() {
		return btmc;
	}
	public void setBtmc(String btmc) {
		this.btmc = btmc;
	}
	public String getCcbs() {
		return ccbs;
	}
	public void setCcbs(String ccbs) {
		this.ccbs = ccbs;
	}
	public String getSjdm() {
		return sjdm;
	}
	public void setSjdm(String sjdm) {
		this.sjdm = sjdm;
	}
	public String getZxbs() {
		return zxbs;
	}
	public void setZxbs(String zxbs) {
		this.zxbs = zxbs;
	}
	
}
