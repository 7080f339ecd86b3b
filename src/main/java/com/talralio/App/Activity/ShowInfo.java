/*
 * Displays the text passed as the InfoMessage extra and, when its button is pressed, returns to
 * the caller with a result code chosen by the rzResult extra.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * @ClassName ShowInfo
 * @Description 显示消息页面
 * 
 */
public class ShowInfo extends BaseActivity {

	private TextView info;//消息文字TextView
	
	private String fhlx;//返回类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showinfomessage_layout);
		info = (TextView) findViewById(R.id.app_daohang_showinfo_tv);
		String infotv = getIntent().getStringExtra("InfoMessage");
		fhlx = getIntent().getStringExtra("rzResult");
		info.setText(infotv);
	}

	public void reformBtn(View v) {
		// rzResult zfbzc answers 2, anything else or no extra answers 1; RealConfirmActivity
		// resumes its zfb route on request 1 with result 1.
		if(fhlx!=null && fhlx.equals("zfbzc")){
			setResult(2, getIntent());
			finish();
		}else{
			setResult(1, getIntent());
			finish();
		}
	}
}
