/*
 * Serializable type with no fields, so XML conversion writes or fills nothing for it.
 */
package com.belmelix.hlwdsj.mobile.vo.notice.inner;

import java.io.Serializable;

/**
 * 公告消息的一条
 */
public class NoticeResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
