/*
 * Keeps at most one progress dialog in a static field. showProgress dismisses any current one
 * first, then inflates and shows a new transparent dialog that outside touches cannot close.
 * closeProgress dismisses it and clears the field.
 */
package com.talralio.Common.Util;

import MelroVo.Android.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 进度提示框工具
 */
public class MobileProgressUtil {
	private static Dialog dialog = null;
	
	/**
	 * 显示进度条
	 * @param context 上下文
	 */
	public static void showProgress(Context context){
		closeProgress();
		View DialogView = LayoutInflater.from(context).inflate(R.layout.app_progressbar, null);
		dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
		dialog.setContentView(DialogView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();		
	}
	
	/**
	 * 关闭 进度条
	 */
	public static void closeProgress(){
		if(dialog != null){
	    dialog.dismiss();
	    // Clearing the field makes repeated closeProgress calls harmless.
	    dialog = null;
	}
  }
}
