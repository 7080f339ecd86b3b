/*
 * Shows a one-button dialog over MobileCodeConstants.appContext, so that screen must still be
 * alive; the null listener means the button just dismisses the dialog.
 */
package com.talralio.Common.Util;

import android.app.AlertDialog;

import com.talralio.Common.MobileCodeConstants;

/**
 * 提示框工具
 */
public class MessageBoxUtil {

	/**
	 * 在当前界面显示错误提示
	 * @param message 提示信息
	 */
	public static void showErrorMessageBox(String message) {
		new AlertDialog.Builder(MobileCodeConstants.appContext).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
