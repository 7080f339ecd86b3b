/*
 * No fields, so a reply item becomes an empty instance and its child elements are ignored.
 */
package com.dalvitix.vo;

import java.io.Serializable;

/**
 * 权限列表的一项
 */
public class Qxgl_client implements Serializable {

	private static final long serialVersionUID = 1L;
}
