/*
 * Adds no fields to BaseResponse, so a reply fills it exactly as it would a BaseResponse.
 */
package com.belmelix.hlwdsj.vo.basevo;

/**
 * 分页响应基类
 */
public class BasePageResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
