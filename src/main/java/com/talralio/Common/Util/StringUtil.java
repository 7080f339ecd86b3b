/*
 * True only for null or ""; a string of spaces counts as non-empty.
 */
package com.talralio.Common.Util;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}
}
