/*
 * A paged request for notices that carries two type codes and a message count. It names NoticeRes
 * as the response type that matches this request.
 */
package com.belmelix.hlwdsj.mobile.vo.notice.request;

import com.belmelix.hlwdsj.mobile.vo.notice.response.NoticeRes;
import com.belmelix.hlwdsj.vo.basevo.BasePageRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;

public class QueryNoticeReq extends BasePageRequest{
	
	/**
	 * 公告消息请求报文
	 */
	private static final long serialVersionUID = 1L;
	private String noticeInfoLxDm;
	private String updateInfoLxDm;
	/**
	 * Stays 10 unless setCount is called; the setter accepts any int, zero and negatives included.
	 */
	private int count = 10;
	/**  
	 * 获取消息数量
	 * @return int 返回类型  
	 */       
	public int getCount() {
		return count;
	}

	/**
	 * 设置动态消息总数
	 *@param count 
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public String getNoticeInfoLxDm() {
		return noticeInfoLxDm;
	}
	
	public void setNoticeInfoLxDm(String noticeInfoLxDm) {
		this.noticeInfoLxDm = noticeInfoLxDm;
	}
	public String getUpdateInfoLxDm() {
		return updateInfoLxDm;
	}
	
	public void setUpdateInfoLxDm(String updateInfoLxDm) {
		this.updateInfoLxDm = updateInfoLxDm;
	}

	@Override
	public BaseResponse GetBaseResponse() {
		// Builds a new, empty NoticeRes on each call, so callers never share one response object.
		return new NoticeRes();
	}
	
}
