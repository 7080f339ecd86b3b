/*
 * Request bundling ten fields: a Long key and nine strings for business parameter, document kind
 * and number, phone, name, password, authentication method, source channel and nationality.
 * GetBaseResponse pairs it with a new ZfbrzRes.
 */
package com.talralio.App.Entity.Request;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.talralio.App.Entity.Response.ZfbrzRes;

public class ZfbrzReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	// 主键Id
	private Long id;

	// 业务参数
	private String ywcs;

	// 证件种类
	private String sfzjzl;

	// 联系电话
	private String lxdh;

	// 纳税人姓名
	private String nsrxm;

	// 密码
	private String password;

	// 认证方式代码
	private String rzfsdm;

	// 来源渠道代码
	private String lyqddm;

	// 国籍代码
	private String gjdm;

	// 身份证件号码
	private String sfzjhm;

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getLyqddm() {
		return lyqddm;
	}

	public void setLyqddm(String lyqddm) {
		this.lyqddm = lyqddm;
	}

	public String getRzfsdm() {
		return rzfsdm;
	}

	public void setRzfsdm(String rzfsdm) {
		this.rzfsdm = rzfsdm;
	}

	/**
	 * The id is a boxed Long, so an unset id reads as null, and unboxing it into a long would
	 * throw a NullPointerException.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getYwcs() {
		return ywcs;
	}

	public void setYwcs(String ywcs) {
		this.ywcs = ywcs;
	}

	public String getSfzjzl() {
		return sfzjzl;
	}

	public void setSfzjzl(String sfzjzl) {
		this.sfzjzl = sfzjzl;
	}

	/**
	 * Returns the value exactly as set, since none of the accessors in this class check or
	 * transform their values.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getSfzjhm() {
		return sfzjhm;
	}

	public void setSfzjhm(String sfzjhm) {
		this.sfzjhm = sfzjhm;
	}

	public String getNsrxm() {
		return nsrxm;
	}

	public void setNsrxm(String nsrxm) {
		this.nsrxm = nsrxm;
	}

	/**
	 * Each call returns a new ZfbrzRes, whose single fhurl field starts null.
	 */
	@Override
	public BaseResponse GetBaseResponse() {
		return new ZfbrzRes();
	}

}
