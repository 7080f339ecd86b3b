/*
 * Response created by SfhzReq.GetBaseResponse, holding one string field, sfhz, which stays null
 * until it is set.
 */
package com.talralio.App.Entity.Response;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;

public class SfhzRes extends BaseResponse {

	private static final long serialVersionUID = 145345L;

	private String sfhz;

	public String getSfhz() {
		return sfhz;
	}

	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}

}
