/*
 * Runs the start-up screen, driven by the shared static MobileCodeConstants.AppStates, which it
 * checks each time the window gains focus. In Initting it checks the network, then InitAppInfo
 * asks AppUpdateUtil whether an update is needed. If one is, the app downloads it after an
 * optional mobile-data prompt: DownloadAsync starts the PlatformDownload service, polls its static
 * progress and then installs the package. If none is needed, the state becomes Running and a
 * worker thread fetches ZcxcxRes. On success the background runnable waits for icons, fires two
 * more requests and opens PlatFormMainActivity with that response. Worker threads write the
 * response fields, and Handlers bound to the main thread read them.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.dalvitix.common.Constants;
import com.dalvitix.common.Enums;
import com.dalvitix.exception.FrameException;
import com.dalvitix.message.MessageService;
import com.talralio.App.Entity.Request.SyltjReq;
import com.talralio.App.Entity.Request.ZcxcxReq;
import com.talralio.App.Entity.Response.InitResponse;
import com.talralio.App.Entity.Response.SyltjRes;
import com.talralio.App.Entity.Response.ZcxcxRes;
import com.talralio.App.Entity.inner.BtVo;
import com.talralio.App.Entity.inner.SyltjVo;
import com.talralio.Common.FileDownload.PlatformDownload;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.IconDrawableManager;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.AppUpdateUtil;
import com.talralio.Common.Util.MessageBoxUtil;
import com.talralio.Common.Util.MobileCommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelcomePlat extends BaseActivity {

	/**
	 * Static cached pool, replaced on every onCreate, on which InitAppInfo and DownloadAsync run
	 * from HONEYCOMB onward.
	 */
	private static ExecutorService FULL_TASK_EXECUTOR;

	private TextView textContent;
	private InitResponse initRes;
	private SyltjRes syltjRes;
	private ZcxcxRes zcxRes;

	private RelativeLayout _ProgressLayout = null;
	/**
	 * Download percentage. downLoad shows it in the first text, and DownloadAsync overwrites it
	 * from the service until it reaches 100.
	 */
	private int _Progress = 0;

	/**
	 * Each insertSyxx call appends one more entry and sends the whole list.
	 */
	private List<SyltjVo> sjtjList = new ArrayList<SyltjVo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.platwelcome_layout);
		// 创建执行异步任务的线程池
		FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
		// Starting in Initting makes the first focus gain run the update check.
		MobileCodeConstants.AppStates = Enums.ApplicationStates.Initting;
		initControls();
	}

	@Override
	public void onWindowFocusChanged(boolean m_HasFocus) {
		// Focus comes back after dialogs and other activities close, so the shared state decides
		// whether to act. Only Initting starts the check, and InitAppInfo moves the state on so
		// the check does not repeat.
		if (m_HasFocus == true) {
			// 应用处于系统错误状态时退出
			if (MobileCodeConstants.AppStates.equals(Enums.ApplicationStates.SystemError)) {
				this.finish();
				return;
			}
			
			// 安装包已下载完成时退出
			if (MobileCodeConstants.AppStates.equals(Enums.ApplicationStates.DownLoaded)) {
				this.finish();
				return;
			}
			// 下载中、运行中或注册中时不做处理
			else if (MobileCodeConstants.AppStates.equals(Enums.ApplicationStates.DownLoading) || MobileCodeConstants.AppStates.equals(Enums.ApplicationStates.Running)
					|| MobileCodeConstants.AppStates.equals(Enums.ApplicationStates.Registing)) {
				return;
			}
			// 初始化中：检查更新并加载应用信息
			else if (MobileCodeConstants.AppStates.equals(Enums.ApplicationStates.Initting)) {
				this.getBaseRunxx();
			}
		}
	}

	private void initControls() {
		this._ProgressLayout = (RelativeLayout) this.findViewById(R.id.progress_rl);
		this.textContent = (TextView) this.findViewById(R.id.welcome_context);
	}
	
	private void getBaseRunxx() {
		// With no connection, ShowInfo shows a message, the app exits and no request is made.
		if (!MobileCommonUtil.checkNetworkConnection(this)) {
			Intent intent = new Intent(getApplication(), ShowInfo.class);
			intent.putExtra("InfoMessage", "请连接网络！");
			startActivity(intent);
			MobileCommonUtil.exitApp();
		} else {
			// From HONEYCOMB on, execute() runs AsyncTasks one after another on a single thread,
			// so the shared pool is passed explicitly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new InitAppInfo().executeOnExecutor(FULL_TASK_EXECUTOR, new String[0]);
			} else {
				new InitAppInfo().execute(new String[0]);
			}
		}
	}
	
	/**
	 * Window alpha from 0.0 to 1.0. The update dialog dims it to 0.5 and restores 1 on dismiss.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Blocking request on a plain thread. The response is stored in zcxRes before its code is
	 * posted, so BtAndZcxHandler reads it on the main thread.
	 */
	private void getBtAndZcxxx(){
		new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					ZcxcxReq req = new ZcxcxReq();
					req.SetType("com.belmelix.hlwdsj.mobile.application.update.handler.ZcxbbUpdateHandler");
					req.SetAction("doQuery");
					req.setPlatform("zrr_mobile");
					zcxRes = (ZcxcxRes) MessageService.getIntance().doService(req, MobileAddressManager.getPlatFormServer(),
							MobileCodeConstants.PASS_SESSION_TYPE);
					// The business code becomes msg.what. Only SUCCESS moves on; SYSTEMFAIL, or an
					// exception, shows the error screen.
					BtAndZcxHandler.sendEmptyMessage(MessageService.getIntance().getRetHttpBizCode(zcxRes));
				} catch (Exception e) {
					e.printStackTrace();
					BtAndZcxHandler.sendEmptyMessage(Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL);
				}
			}
			
		}).start();
	}
	
	/**
	 * Sends one SyltjVo holding the device IMEI and ICCID. The reply code goes to SyltjHandler,
	 * and exceptions are only printed, so the start sequence never waits on this call.
	 */
	private void insertSyxx(){
		new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					SyltjReq req = new SyltjReq();
					SyltjVo vo = new SyltjVo();
					vo.setPlatform("mobile");
					vo.setImei(MobileCommonUtil.getIMEINum());
					vo.setIccid(MobileCommonUtil.getICCIDNum());
					sjtjList.add(vo);
					req.SetType("com.belmelix.hlwdsj.mobile.application.update.handler.ZcxbbUpdateHandler");
					req.SetAction("sjzrrdtj");
					req.setSjtjList(sjtjList);
					syltjRes = (SyltjRes) MessageService.getIntance().doService(req,MobileAddressManager.getPlatFormServer(),MobileCodeConstants.PASS_SESSION_TYPE);
					SyltjHandler.sendEmptyMessage(MessageService.getIntance().getRetHttpBizCode(syltjRes));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}).start();
	}
	/**
	 * 图标初始化
	 */
	public static void initPics(List<BtVo> btList){
		// Blocks for 3 s unconditionally, then polls every 100 ms for at most 3 s more until
		// IconDrawableManager reports the fetch finished. Example: if fetching ends at 4.2 s, the
		// next poll near 4.3 s exits; if it never ends, the call returns after about 6 s. It runs
		// off the main thread.
		try {
			IconDrawableManager.getInstance().fetchAllPic(btList);
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			long startTime = System.currentTimeMillis();
			while(true){
				if(System.currentTimeMillis() - startTime >= 3000L){
					break;
				}
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					// An interrupt during a poll sleep only adds one more 100 ms sleep, and the
					// interrupt is otherwise dropped.
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e1) {
	
					}
				}
				if (IconDrawableManager.getInstance().isFetchFinish()){
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Runs on the main thread. SUCCESS hands the slow follow-up work to a new thread, SYSTEMFAIL
	 * opens ShowInfo, and any other code leaves the screen as it is.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler BtAndZcxHandler = new Handler(){
		public void handleMessage(Message msg) {			
			switch(msg.what){
				case Constants.RETURN_HTTPBIZ_CODE_SUCCESS:{
					if(zcxRes != null && !"".equals(zcxRes)){
						new Thread(runnable).start();
					}
				}break;
				case Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL:
					Intent intent = new Intent(getApplication(), ShowInfo.class);
					intent.putExtra("InfoMessage", "系统出现异常，请稍后再试！");
					startActivity(intent);
					break;
			}
		}
	};
	
	/**
	 * initPics blocks first. initSfzjlx and insertSyxx each start their own thread and return at
	 * once, so EnterZjm runs without waiting for their replies, and initHandler may get the init
	 * reply after this activity has finished.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				WelcomePlat.initPics(zcxRes.getBtList());
				initSfzjlx();
				insertSyxx();
				EnterZjm();
				
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * The response travels as the Serializable extra "BtZcxRes", the same key ZcydTsxxActivity
	 * reads. Finishing here keeps Back from returning to this screen.
	 */
	void EnterZjm(){
		Intent intent = new Intent();
		intent.setClass(WelcomePlat.this, PlatFormMainActivity.class);
		Bundle mBundle = new Bundle(); 
		mBundle.putSerializable("BtZcxRes", zcxRes);  
		intent.putExtras(mBundle);
		startActivity(intent);
		WelcomePlat.this.finish();
	}
	
	/**
	 * With no cases, every reply code from insertSyxx is dropped.
	 */
	@SuppressLint("HandlerLeak")
	private Handler SyltjHandler = new Handler(){
		public void handleMessage(Message msg) {			
			switch(msg.what){
				
			}
		}
	};
		
	/**
	 * 下载App文件
	 */
	private void downLoad(){
		// The text starts from the current _Progress, which is 0 on a first download. The
		// appContext set below is the context DownloadAsync uses to start the service. The
		// DownLoading state makes later focus gains do nothing.
		this.textContent.setText("正在下载安装包..." + this._Progress + "%");
		this._ProgressLayout.setVisibility(View.VISIBLE);
		this.textContent.setVisibility(View.VISIBLE);
		// 初始化应用程序上下文
		MobileCodeConstants.appContext = this;
		MobileCodeConstants.AppStates = Enums.ApplicationStates.DownLoading;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new DownloadAsync().executeOnExecutor(FULL_TASK_EXECUTOR, new String[0]);
		} else {
			new DownloadAsync().execute(new String[0]);
		}
	}
	
	/**
	 * The anonymous request supplies InitResponse as its response type, matching the cast below.
	 * It goes to the Grsds server with GS_PASS_SESSION_TYPE, unlike the other two requests. Only
	 * FrameException is turned into SYSTEMFAIL.
	 */
	private void initSfzjlx() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BaseRequest req =new BaseRequest() {
						private static final long serialVersionUID = 1L;

						@Override
						public BaseResponse GetBaseResponse() {
							return new InitResponse();
						}
					};
					req.SetType("com.belmelix.grsds.application.yhgl.handler.YhglHandler");
					req.SetAction("Init");
					
					initRes = (InitResponse) MessageService.getIntance().doService(req, GrsdsAddressManager.getApplicationServer(),
							MobileCodeConstants.GS_PASS_SESSION_TYPE);
					initHandler.sendEmptyMessage(MessageService.getIntance().getRetHttpBizCode(initRes));
				} catch (FrameException e) {
					e.printStackTrace();
					initHandler.sendEmptyMessage(Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL);
				}
			}
		}).start();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler initHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int result = msg.what;
			Intent itent = null;
			switch (result) {
			case Constants.RETURN_HTTPBIZ_CODE_SUCCESS: {
				// A SUCCESS reply without a list keeps whatever sfzjlxList already held.
				if (null != initRes && null != initRes.getZjlxList()) {
					MobileCodeConstants.sfzjlxList = initRes.getZjlxList();
				}
			}

				break;

			case Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL:
				 itent = new Intent(getApplication(), ShowInfo.class);
				itent.putExtra("InfoMessage", "系统出现异常，请稍后再试！");
				startActivity(itent);
				break;

			case Constants.RETURN_HTTPBIZ_CODE_NOPERMISSION:
				itent = new Intent(getApplication(), ShowInfo.class);
				itent.putExtra("InfoMessage", "您没有访问该业务的操作权限！");
				startActivity(itent);
				break;

			case Constants.RETURN_HTTPBIZ_CODE_GT3ERROR:
				Intent intent = new Intent(getApplication(), ShowInfo.class);
				intent.putExtra("InfoMessage", "获取不到自然人认证信息！");
				startActivity(intent);
				break;
			}
		}
	};

		/**
		 * Resets the service's static progress, starts the download service and polls it every 300
		 * ms, publishing each value. The result is "OK" only if the loop reaches 100. INVALID_FLAG
		 * or any exception gives INVALID_FLAG_STRING.
		 */
		private class DownloadAsync extends AsyncTask<String, Integer, String> {

			@Override
			protected String doInBackground(String... m_Params) {
				String t_ReturnValue = "";
				try {
					t_ReturnValue = "OK";
					PlatformDownload._CurrentProgress = 0;
					Intent updateIntent = new Intent(MobileCodeConstants.appContext, PlatformDownload.class);
					MobileCodeConstants.appContext.startService(updateIntent);

					// The loop has no timeout. It ends only at 100 or more, at INVALID_FLAG, or on
					// an exception.
					while (_Progress < 100) {
						_Progress = PlatformDownload._CurrentProgress;
						if (_Progress == MobileCodeConstants.INVALID_FLAG) {
							return MobileCodeConstants.INVALID_FLAG_STRING;
						} else {
							Thread.sleep(300);
							this.publishProgress(_Progress);
						}
					}
				} catch (Exception e) {
					t_ReturnValue = MobileCodeConstants.INVALID_FLAG_STRING;
				}
				return t_ReturnValue;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// Runs on the main thread, so the text can be updated here.
				textContent.setText("正在下载安装包..." + values[0] + "%");
			}

			@Override
			protected void onPostExecute(String m_Result) {
				// DownLoaded makes the next focus gain finish this screen once the installer has
				// been launched.
				if (m_Result.equals("OK")) {
					// 更改应用程序状态
					MobileCodeConstants.AppStates = Enums.ApplicationStates.DownLoaded;
					// 跳转到安装程序
					MobileCommonUtil.installPlatFormNewApk();
				} else {
					MessageBoxUtil.showErrorMessageBox(MobileCodeConstants.Error_DownLoad);
				}
			}
		}
	
	/**
	 * Encodes the check as "0" when an update is needed and "1" when it is not. Any other string
	 * is an error message that onPostExecute shows as is.
	 */
	private class InitAppInfo extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... m_Params) {
			String t_ReturnValue = "";
			try {
				boolean t_IsNeedUpdate = AppUpdateUtil.isPlatFormNeedUpdate(WelcomePlat.this);

				if (t_IsNeedUpdate) {
					t_ReturnValue = "0";
				} else {
					t_ReturnValue = "1";
				}
			} catch (Exception e) {
				// Falling back to Error_Message keeps the result non-null, so the equals calls in
				// onPostExecute cannot fail.
				t_ReturnValue = e.getMessage() != null ? e.getMessage() : MobileCodeConstants.Error_Message;
			}
			return t_ReturnValue;
		}

		@Override
		protected void onPostExecute(String m_Result) {
			if (m_Result.equals("0")) {
				// 网络类型不为4时提示用户是否使用流量下载，否则直接下载
				if (WelcomePlat.this.getNetWorkType() != MobileCodeConstants.NETWORKTYPE_WIFI) {
					WelcomePlat.this.backgroundAlpha(0.5f);// 0.0-1.0
					// OK starts the download and Cancel closes the screen. The dismiss listener
					// restores full alpha after either choice.
					new AlertDialog.Builder(WelcomePlat.this).setTitle("温馨提示").setMessage("您正在使用流量下载，是否继续？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									downLoad();
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									WelcomePlat.this.finish();
								}
							}).setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface arg0) {
									WelcomePlat.this.backgroundAlpha(1f);
								}
							}).show();
				} else {
					downLoad();
				}

			} else if (m_Result.equals("1")) {
				// 已检查过更新，窗口再次获得焦点时不再重复
				MobileCodeConstants.AppStates = Enums.ApplicationStates.Running;
				textContent.setText("正在加载");
				// The dialog and download path are skipped, and the follow-up request starts at
				// once.
				getBtAndZcxxx();
			} else {
				MessageBoxUtil.showErrorMessageBox(m_Result);
			}
		}
	}
}
