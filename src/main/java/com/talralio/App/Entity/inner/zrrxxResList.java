/*
 * Serializable type with no fields, so conversion writes or fills nothing for it.
 */
package com.talralio.App.Entity.inner;

import java.io.Serializable;

public class zrrxxResList implements Serializable {

	private static final long serialVersionUID = 1L;
}
