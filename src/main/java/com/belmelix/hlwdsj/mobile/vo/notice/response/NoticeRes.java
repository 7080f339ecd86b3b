/*
 * A paged notice response that holds a string of notice ids and a list of NoticeResult entries.
 */
package com.belmelix.hlwdsj.mobile.vo.notice.response;

import com.belmelix.hlwdsj.mobile.vo.notice.inner.NoticeResult;
import com.belmelix.hlwdsj.vo.basevo.BasePageResponse;

import java.util.ArrayList;
import java.util.List;

public class NoticeRes extends BasePageResponse{

	/**
	 * 公告消息响应报文
	 */
	private static final long serialVersionUID = 1L;
	private String noticeIds;
	
	/**
	 * Starts as an empty list, so getNoticeList returns an empty list rather than null until
	 * setNoticeList stores something else, null included.
	 */
	private List<NoticeResult> noticeList = new ArrayList<NoticeResult>();
	
	public String getNoticeIds() {
		return noticeIds;
	}
	
	public void setNoticeIds(String noticeIds) {
		this.noticeIds = noticeIds;
	}
	
	public List<NoticeResult> getNoticeList() {
		return noticeList;
	}
	
	public void setNoticeList(List<NoticeResult> noticeList) {
		this.noticeList = noticeList;
	}
	
}
