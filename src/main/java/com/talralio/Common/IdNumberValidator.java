/*
 * Accepts a 15-character number once personIdValidation passes it, and an 18-character one only if
 * its last character matches the computed check code.
 */
package com.talralio.Common;

import com.talralio.Common.Util.MobileCommonUtil;

/**
 * 身份证号码校验（GB 11643 校验码）
 */
public class IdNumberValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * @return true 15位号码，或18位号码且校验码正确
	 */
	public static boolean isValidatedAllIdcard(String idcard) {
		if (idcard == null || !MobileCommonUtil.personIdValidation(idcard)) {
			return false;
		}
		if (idcard.length() == 15) {
			return true;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
		}
		// sum % 11 indexes CHECK_CODES: a remainder of 0 needs '1' and a remainder of 2 needs 'X',
		// matched case-insensitively.
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
	}
}
