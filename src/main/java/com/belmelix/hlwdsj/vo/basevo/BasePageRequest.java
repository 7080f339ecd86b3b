/*
 * Abstract request that adds no fields to BaseRequest, so a concrete request must extend it.
 */
package com.belmelix.hlwdsj.vo.basevo;

/**
 * 分页请求基类
 */
public abstract class BasePageRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
}
