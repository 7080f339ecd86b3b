package com.talralio.App.Entity.inner;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Every String getter returns an empty string in place of null, so callers cannot tell an unset
 * field from one set to empty. Serialization still writes the raw null.
 */
public class dj_gsgl_yh_yhxx implements Serializable{
	/**
	 * Changing it stops already serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * cjrq, csrq and xgrq are returned as stored and may be null.
	 */
	private Timestamp cjrq;
	
	private String gj_dm;
	
	/**
	 * id is a primitive long, so an unset record reads 0.
	 */
	private long id;
	
	private String sbmm;
	
	private String sfzjhm;
	
	private String sfzjlx_dm;
	
	private String xm;
	
	private Timestamp csrq;
	
	private String cxmm;
	
	private String dzyx;
	
	private String lyqddm;
	
	private String mmtsta;
	
	private String mmtswt_dm;
	
	private String sfhz;
	
	private String wscxzt;
	
	private String xb;
	
	private Timestamp xgrq;

	/**
	 * @param cjrq the cjrq to set
	 */
	public void setCjrq(Timestamp cjrq) {
		this.cjrq = cjrq;
	}

	/**
	 * @return the cjrq
	 */
	public Timestamp getCjrq() {
		return cjrq;
	}

	/**
	 * @param gj_dm the gj_dm to set
	 */
	public void setGj_dm(String gj_dm) {
		this.gj_dm = gj_dm;
	}

	/**
	 * @return the gj_dm
	 */
	public String getGj_dm() {
		return gj_dm==null?"":gj_dm;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param sbmm the sbmm to set
	 */
	public void setSbmm(String sbmm) {
		this.sbmm = sbmm;
	}

	/**
	 * @return the sbmm
	 */
	public String getSbmm() {
		return sbmm==null?"":sbmm;
	}

	/**
	 * @param sfzjhm the sfzjhm to set
	 */
	public void setSfzjhm(String sfzjhm) {
		this.sfzjhm = sfzjhm;
	}

	/**
	 * @return the sfzjhm
	 */
	public String getSfzjhm() {
		return sfzjhm==null?"":sfzjhm;
	}

	/**
	 * @param sfzjlx_dm the sfzjlx_dm to set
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
	 * @param xm the xm to set
	 */
	public void setXm(String xm) {
		this.xm = xm;
	}

	/**
	 * @return the xm
	 */
	public String getXm() {
		return xm==null?"":xm;
	}

	/**
	 * @param csrq the csrq to set
	 */
	public void setCsrq(Timestamp csrq) {
		this.csrq = csrq;
	}

	/**
	 * @return the csrq
	 */
	public Timestamp getCsrq() {
		return csrq;
	}

	/**
	 * @param cxmm the cxmm to set
	 */
	public void setCxmm(String cxmm) {
		this.cxmm = cxmm;
	}

	/**
	 * @return the cxmm
	 */
	public String getCxmm() {
		return cxmm==null?"":cxmm;
	}

	/**
	 * @param dzyx the dzyx to set
	 */
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	/**
	 * @return the dzyx
	 */
	public String getDzyx() {
		return dzyx==null?"":dzyx;
	}

	/**
	 * @param lyqddm the lyqddm to set
	 */
	public void setLyqddm(String lyqddm) {
		this.lyqddm = lyqddm;
	}

	/**
	 * @return the lyqddm
	 */
	public String getLyqddm() {
		return lyqddm==null?"":lyqddm;
	}

	/**
	 * @param mmtsta the mmtsta to set
	 */
	public void setMmtsta(String mmtsta) {
		this.mmtsta = mmtsta;
	}

	/**
	 * @return the mmtsta
	 */
	public String getMmtsta() {
		return mmtsta==null?"":mmtsta;
	}

	/**
	 * @param mmtswt_dm the mmtswt_dm to set
	 */
	public void setMmtswt_dm(String mmtswt_dm) {
		this.mmtswt_dm = mmtswt_dm;
	}

	/**
	 * @return the mmtswt_dm
	 */
	public String getMmtswt_dm() {
		return mmtswt_dm==null?"":mmtswt_dm;
	}

	/**
	 * @param sfhz the sfhz to set
	 */
	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}

	/**
	 * @return the sfhz
	 */
	public String getSfhz() {
		return sfhz==null?"":sfhz;
	}

	/**
	 * @param wscxzt the wscxzt to set
	 */
	public void setWscxzt(String wscxzt) {
		this.wscxzt = wscxzt;
	}

	/**
	 * @return the wscxzt
	 */
	public String getWscxzt() {
		return wscxzt==null?"":wscxzt;
	}

	/**
	 * @param xb the xb to set
	 */
	public void setXb(String xb) {
		this.xb = xb;
	}

	/**
	 * @return the xb
	 */
	public String getXb() {
		return xb==null?"":xb;
	}

	/**
	 * @param xgrq the xgrq to set
	 */
	public void setXgrq(Timestamp xgrq) {
		this.xgrq = xgrq;
	}

	/**
	 * @return the xgrq
	 */
	public Timestamp getXgrq() {
		return xgrq;
	}
	
	

}
