/*
 * Shows a small, untitled progress dialog while a child installer package downloads. onCreate sets
 * up the views and starts an AsyncTask. The task launches the ChildrenDownload service and polls
 * its static _ChildrenCurrentProgress field. Each polled value is shown as a percentage on the UI
 * thread. When the download completes, the task triggers the APK install; on failure it opens
 * ShowInfo with an error message. In both cases the dialog then closes.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.Common.FileDownload.ChildrenDownload;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.MobileCommonUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChildrenProgressBar extends BaseActivity {
	private int _ProgressInt=0;
	//下载提示
	private TextView progressContent;
	private LinearLayout layout;
	private float density;
	private TextView softName_txt;
	private String softName;
	/**
	 * Static, so it is shared by all instances, and each onCreate replaces it with a new cached
	 * thread pool.
	 */
	private static ExecutorService FULL_TASK_EXECUTOR;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.children_progressbar);
		FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
		density = MobileCommonUtil.getDisplayDensity(this);
		softName=getIntent().getStringExtra("softName");
		initControl();
		softName_txt.setText(softName);
		// Runs after initControl so that progressContent exists before the first progress update
		// arrives.
		ChildrenDownload();
	}
	
	private void ChildrenDownload() {
		// 通过AsyncTask来实现下载功能 --- 多版本兼容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new ChildrenDownloadAsync().executeOnExecutor(FULL_TASK_EXECUTOR);
		} else {
			new ChildrenDownloadAsync().execute();
		}
	}
	
	private void initControl() {
		progressContent=(TextView)this.findViewById(R.id.children_context_txt);
		layout=(LinearLayout)this.findViewById(R.id.children_progress_layout);
		softName_txt=(TextView)findViewById(R.id.children_name);
		//根据屏幕调整更新框的大小
		layout.setMinimumHeight((int)(90 * density));
		layout.setMinimumWidth((int)(240*density));
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int kCode, KeyEvent kEvent) {
		boolean t_ReturnBoolean;
		switch (kCode) {
			// 下载期间屏蔽返回键
			case KeyEvent.KEYCODE_BACK:
				// Returning false without calling super skips the default back handling, so the
				// dialog cannot be dismissed mid-download.
				t_ReturnBoolean=false;
				break;
			default:
				t_ReturnBoolean = super.onKeyDown(kCode, kEvent);//默认的执行
				break;
		}
		return t_ReturnBoolean;
	}
	
	private class ChildrenDownloadAsync extends AsyncTask<String, Integer, String>{
		@Override
		protected String doInBackground(String... m_Params) {
			String t_ReturnValue="";
			try {
				t_ReturnValue="OK";
				// Resets the shared progress before starting the service, so a stale 100 from an
				// earlier run cannot end the loop at once.
				ChildrenDownload._ChildrenCurrentProgress = 0;
				
				Intent t_UpdateIntent = new Intent(MobileCodeConstants.appContext, ChildrenDownload.class);
		 		MobileCodeConstants.appContext.startService(t_UpdateIntent);
				
		 		// Stops when the service reports 100 or INVALID_FLAG. The shared value is re-read
		 		// every 300 ms.
		 		while (_ProgressInt < 100) {
		 			_ProgressInt = ChildrenDownload._ChildrenCurrentProgress;
		 			if (_ProgressInt == MobileCodeConstants.INVALID_FLAG) {
		 				t_ReturnValue = MobileCodeConstants.INVALID_FLAG_STRING;
						break;
		 			}
					Thread.sleep(300); // 使当前线程睡眠指定的毫秒数
					// A polled 45 is shown as "正在下载安装包...45%".
					publishProgress(_ProgressInt);
				}
			} catch (Exception e) {
				// Any exception, including an interrupted sleep, is reported the same way as an
				// invalid-flag failure.
				t_ReturnValue=MobileCodeConstants.INVALID_FLAG_STRING;
			}
			return t_ReturnValue;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			progressContent.setText("正在下载安装包..."+values[0]+"%");
		}
		
		@Override
		protected void onPostExecute(String m_Result) {
			// Only the "OK" result installs; both INVALID_FLAG_STRING paths show the error screen
			// instead.
			if (m_Result.equals("OK")) {
				MobileCommonUtil.installChildrenNewApk();
				ChildrenProgressBar.this.finish();
			}else {
				Intent intent = new Intent(ChildrenProgressBar.this.getApplication(), ShowInfo.class);  
				intent.putExtra("InfoMessage", MobileCodeConstants.Error_ChildrenDownLoad);  
				startActivity(intent);
				ChildrenProgressBar.this.finish();
			}
		}
		
	}
}
