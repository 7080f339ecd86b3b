/*
 * Serializable holder for the element type of BtVo's zcxbbList, made of string and int properties
 * and a byte array with plain getters and setters. Only getTsxxnr alters its result, mapping null
 * to an empty string; every other getter returns the stored value, null included.
 */
package com.talralio.App.Entity.inner;

import java.io.Serializable;

public class ZcxVo implements Serializable {
	private static final long serialVersionUID = 1343445L;

	private String apkzt;

	/**
	 * id, xssx and bbh are primitive ints, so each reads 0 until set.
	 */
	private int id;
	/**
	 * Same name as BtVo's btdm, but nothing in either class links or syncs the two values.
	 */
	private String btdm;
	private int xssx;
	private String rjmc;
	private String cxlx;
	private String qdactivity;
	private String qx;
	private String wz;
	private String yxpt;
	private String bm;
	private int bbh;
	private String zxbs; // 注销（删除）标识
	private String tsxxbs;
	private String sfzq;
	private String zqsx;
	private String zqbs;
	private String zqtsxx;
	private String sfxysmrz;// 是不是需要实名认证
	private String sfjyzrrdj;//是否校验自然人登记
	private String zcyddz;
	private String tsxxnr;
	private String cxxzlj;
	private String tbxzlj;//图标下载
	private String sfxydl;
	private String wzlx;
	/**
	 * Serialized along with the other fields, so its length adds to every serialized copy.
	 */
	private byte[] imageByte;

	public String getSfjyzrrdj() {
		return sfjyzrrdj;
	}

	public void setSfjyzrrdj(String sfjyzrrdj) {
		this.sfjyzrrdj = sfjyzrrdj;
	}

	public String getSfxysmrz() {
		return sfxysmrz;
	}

	public void setSfxysmrz(String sfxysmrz) {
		this.sfxysmrz = sfxysmrz;
	}

	public String getZcyddz() {
		return zcyddz;
	}

	public void setZcyddz(String zcyddz) {
		this.zcyddz = zcyddz;
	}

	public String getZqtsxx() {
		return zqtsxx;
	}

	public void setZqtsxx(String zqtsxx) {
		this.zqtsxx = zqtsxx;
	}

	public String getSfzq() {
		return sfzq;
	}

	public void setSfzq(String sfzq) {
		this.sfzq = sfzq;
	}

	public String getZqbs() {
		return zqbs;
	}

	public void setZqbs(String zqbs) {
		this.zqbs = zqbs;
	}

	public String getZqsx() {
		return zqsx;
	}

	public void setZqsx(String zqsx) {
		this.zqsx = zqsx;
	}

	public String getTsxxbs() {
		return tsxxbs;
	}

	public void setTsxxbs(String tsxxbs) {
		this.tsxxbs = tsxxbs;
	}

	/**
	 * Gives an empty string instead of null so callers can use the text directly; the field itself
	 * may still hold null, as setTsxxnr stores whatever it gets.
	 */
	public String getTsxxnr() {
		return tsxxnr == null ? "" : tsxxnr;
	}

	public void setTsxxnr(String tsxxnr) {
		this.tsxxnr = tsxxnr;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's changes to it reach this object.
	 */
	public byte[] getImageByte() {
		return imageByte;
	}

	/**
	 * Keeps the caller's array reference; later edits to that array show through getImageByte.
	 */
	public void setImageByte(byte[] imageByte) {
		this.imageByte = imageByte;
	}

	public String getWzlx() {
		return wzlx;
	}

	public void setWzlx(String wzlx) {
		this.wzlx = wzlx;
	}

	public String getApkzt() {
		return apkzt;
	}

	public void setApkzt(String apkzt) {
		this.apkzt = apkzt;
	}

	public int getId() {
		return id;
	}

	/**
	 * Takes any int, negative or zero included, with no check.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getXssx() {
		return xssx;
	}

	public void setXssx(int xssx) {
		this.xssx = xssx;
	}

	public int getBbh() {
		return bbh;
	}

	public void setBbh(int bbh) {
		this.bbh = bbh;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	public String getBtdm() {
		return btdm;
	}

	public void setBtdm(String btdm) {
		this.btdm = btdm;
	}

	public String getCxlx() {
		return cxlx;
	}

	public void setCxlx(String cxlx) {
		this.cxlx = cxlx;
	}

	public String getCxxzlj() {
		return cxxzlj;
	}

	public void setCxxzlj(String cxxzlj) {
		this.cxxzlj = cxxzlj;
	}

	public String getQdactivity() {
		return qdactivity;
	}

	public void setQdactivity(String qdactivity) {
		this.qdactivity = qdactivity;
	}

	public String getQx() {
		return qx;
	}

	public void setQx(String qx) {
		this.qx = qx;
	}

	public String getRjmc() {
		return rjmc;
	}

	public void setRjmc(String rjmc) {
		this.rjmc = rjmc;
	}

	public String getSfxydl() {
		return sfxydl;
	}

	public void setSfxydl(String sfxydl) {
		this.sfxydl = sfxydl;
	}

	public String getTbxzlj() {
		return tbxzlj;
	}

	public void setTbxzlj(String tbxzlj) {
		this.tbxzlj = tbxzlj;
	}

	public String getWz() {
		return wz;
	}

	public void setWz(String wz) {
		this.wz = wz;
	}

	public String getYxpt() {
		return yxpt;
	}

	public void setYxpt(String yxpt) {
		this.yxpt = yxpt;
	}

	/**
	 * Returns null when unset, with no empty-string default as in getTsxxnr.
	 */
	public String getZxbs() {
		return zxbs;
	}

	public void setZxbs(String zxbs) {
		this.zxbs = zxbs;
	}

}
