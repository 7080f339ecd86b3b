/*
 * Logs a person in through three chained background steps and then returns a result to the screen
 * that started it. After the field checks, UserLoginAsync calls MobileLoginUtil.gsLogin. On "OK",
 * its onPostExecute starts InitAppFirstPageInfo, which loads Constants.userInfo; on "OK" again,
 * that task calls queryZrrDj, whose thread posts a status code to zrrxxcxHandler. The handler
 * copies the credentials and registration data into static MobileCodeConstants fields, saves the
 * login info, and finishes with result code 30. A failure at any step closes the progress dialog
 * and shows a message instead.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalvitix.common.Constants;
import com.dalvitix.common.Enums;
import com.dalvitix.common.SharedNodeManager;
import com.dalvitix.exception.FrameException;
import com.dalvitix.message.MessageService;
import com.talralio.App.Adapter.Spinner_Adapter;
import com.talralio.App.Entity.Request.QueryZrrReqVo;
import com.talralio.App.Entity.Response.QueryZrrResVo;
import com.talralio.App.Entity.Response.ZcxcxRes;
import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.App.Entity.inner.dm_gy_sfzjlx;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.IdNumberValidator;
import com.talralio.Common.Listener.CommBarListener;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.FileUtil;
import com.talralio.Common.Util.MessageBoxUtil;
import com.talralio.Common.Util.MobileLoginUtil;
import com.talralio.Common.Util.MobileProgressUtil;
import com.talralio.Common.Util.StringUtil;
import com.talralio.Common.View.CommonBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自然人登录界面
 * 
 */
public class ZrrLoginActivity extends BaseActivity implements CommBarListener {
	
	private Spinner zrrZjlx;
	private EditText zrrZjhm;
	private EditText zrrXm;
	private EditText zrrMm;
	/**
	 * Starts empty and is replaced in dataInit by the shared list before the adapter is built; the
	 * selection listener indexes into it.
	 */
	private List<dm_gy_sfzjlx> zjlxList = new ArrayList<dm_gy_sfzjlx>();
	private Spinner_Adapter adapter;
	private ZcxVo zcxvo;//结果跳转中传递的注册序
	private String zjlxdm;
	private CommonBarView comView;
	/**
	 * Written by the query thread and read by zrrxxcxHandler on the main thread after the status
	 * message arrives.
	 */
	private QueryZrrResVo zrrxxcxRes = null;
	private Button login_Btn;
	private  ZcxcxRes zcxRes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_login);
		// The order matters: dataInit sets text on login_Btn and comView and the adapter on
		// zrrZjlx, so initControl must have found those views first.
		initControl();
		dataInit();
		eventListener();	
	}
	//查询自然人信息
	private void queryZrrDj() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					
					QueryZrrReqVo req = new QueryZrrReqVo();

					req.SetType("com.belmelix.grsds.application.yhgl.handler.YhglHandler");
					req.SetAction("doQueryZrrxx");
					req.setXm(zrrXm.getText().toString());
					req.setSfzjlx(zjlxdm);
					req.setSfzjhm(zrrZjhm.getText().toString());
					
					zrrxxcxRes = (QueryZrrResVo) MessageService.getIntance()
							.doService(req,
									GrsdsAddressManager.getApplicationServer(),
									MobileCodeConstants.GS_PASS_SESSION_TYPE);

					// The status code is posted only after zrrxxcxRes is assigned, so the handler
					// reads this call's response.
					zrrxxcxHandler.sendEmptyMessage(MessageService.getIntance()
							.getRetHttpBizCode(zrrxxcxRes));
				} catch (FrameException e) {

					e.printStackTrace();
					zrrxxcxHandler.sendEmptyMessage(Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL);
				}
			}
		}).start();
	}
	
	/**
	 * 数据的初始化
	 */
	private void dataInit(){
		zjlxList = MobileCodeConstants.sfzjlxList;
		adapter = new Spinner_Adapter(this, zjlxList);
		zrrZjlx.setAdapter(adapter);
		zrrZjlx.setSelection(0);
		// Matches the position-0 selection until the listener reports one.
		zjlxdm= "201";
		zcxvo = (ZcxVo) getIntent().getSerializableExtra("qdZcxVo");
		zcxRes = (ZcxcxRes)getIntent().getSerializableExtra("BtZcxRes");
		// Reads the "qdZcxVo" extra. A bm of exactly "zrrrz" labels the screen 实名认证, and a null or
		// any other bm labels it 登录.
		if(zcxvo.getBm() == null || !zcxvo.getBm().equals("zrrrz")){
			this.login_Btn.setText("登录");
			this.comView.setTitleContent("登录");
		}else{
			this.login_Btn.setText("实名认证");
			this.comView.setTitleContent("实名认证");
		}
	}

	/*
	 * 监听事件处理
	 */
	@SuppressLint("DefaultLocale")
	private void eventListener(){
		zrrZjlx.setOnItemSelectedListener(new OnItemSelectedListerImp());
		zrrZjhm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View arg0, boolean arg1) {
						// Runs on both gaining and losing focus, so the number is normalised
						// either way; for example, " ab12x" becomes "AB12X".
						zrrZjhm.setText(zrrZjhm.getText().toString().toUpperCase().trim());
					}
				});
	}
	private void initControl() {
		zrrZjlx = (Spinner) findViewById(R.id.zjzlx_spiner);
		zrrZjhm = (EditText) findViewById(R.id.zjzhm_sj);
		zrrXm = (EditText) findViewById(R.id.yhxm_sj);
		zrrMm = (EditText) findViewById(R.id.yhmm_sj);
		comView  = (CommonBarView)findViewById(R.id.login_titlebar);
		this.login_Btn = (Button) findViewById(R.id.zrrlogin_button);
		comView.setListener(this);
		comView.setTitleContent("登录");
	}
	
	
	private class OnItemSelectedListerImp implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> arg0,
				View arg1, int arg2, long arg3) {

			zjlxdm = zjlxList.get(arg2).getSfzjlx_dm();
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		 
		}

	}
	/**登录按钮点击法*/
	public void ZrrLoginClick(View v) {
		
		// Checks run in the order number, name, password, each on trimmed text. The first empty
		// field stops the click with its toast.
		if(zrrZjhm.getText() == null || "".equals(zrrZjhm.getText().toString().trim())){
			Toast.makeText(this, "请输入证照号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(zrrXm.getText() == null || "".equals(zrrXm.getText().toString().trim())){
			Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(zrrMm.getText() == null || "".equals(zrrMm.getText().toString().trim())){
			Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
			return;
		}

		// Only type code "201" is validated with IdNumberValidator before login.
		if("201".equals(zjlxdm)){
			if (!IdNumberValidator.isValidatedAllIdcard(
					zrrZjhm.getText().toString().trim())) {
				Toast.makeText(this, "身份证件号码错误！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
		this.UserLoginMethod();

	}
	private void UserLoginMethod() {
		// The progress dialog opened here stays up through the login task and the user-info task,
		// and is closed on a failure path or after the query.
		MobileProgressUtil.showProgress(this);
		UserLoginAsync t_UserLogin = new UserLoginAsync();
		t_UserLogin.execute();	
	}
	/**
	 * 自然人登录线程
	 *
	 */
	private class UserLoginAsync extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... m_Params) {
			// "OK" signals success, and any other string is the message to show. A false result
			// from gsLogin gives fixed text, while a FrameException passes its own message
			// through.
			String t_ReturnValue = "OK";
			try {
				boolean flag = MobileLoginUtil.gsLogin(zjlxdm,zrrZjhm.getText().toString(), zrrXm.getText().toString(), zrrMm.getText().toString());
				if (!flag) {
					t_ReturnValue = "用户登录失败";
				}
			} catch (FrameException ex) {
				t_ReturnValue = ex.getMessage();
			} catch (Exception e) {
				t_ReturnValue = "用户登录发生异常";
			}
			return t_ReturnValue;

		}

		@Override
		protected void onPostExecute(String m_Result) {
			if (m_Result.equals("OK")) {
				InitAppFirstPageInfo t_InitAppFirstPageInfo = new InitAppFirstPageInfo();
				t_InitAppFirstPageInfo.execute();
			} else {
				// 取消进度提示
				MobileProgressUtil.closeProgress();

				Intent itent = new Intent(getApplication(), ShowInfo.class);
				itent.putExtra("InfoMessage", m_Result);
				startActivity(itent);
			}
		}
	}

	/**
	 * 首期信息初始化线程
	 * 
	 * 
	 */
	private class InitAppFirstPageInfo extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... m_Params) {
			String t_ReturnValue = "OK";
			try {
				// 获取用户基本信息
				Constants.userInfo = MobileLoginUtil.getUserInfo();
				// Missing user info or an empty yhid is turned into a FrameException so that its
				// message becomes the task result.
				if (Constants.userInfo == null
						|| StringUtil.isEmpty(Constants.userInfo.getUserData()
								.getYhid())) {
					throw new FrameException("获取用户信息出错！");
				}

			} catch (FrameException ex) {
				t_ReturnValue = ex.getMessage();
			} catch (Exception e) {
				// Any other exception yields INVALID_FLAG_STRING, which is not "OK", so the error
				// box is shown.
				t_ReturnValue = MobileCodeConstants.INVALID_FLAG_STRING;
			}
			return t_ReturnValue;
		}

		@Override
		protected void onPostExecute(String m_Result) {
			// 取消进度提示
			MobileProgressUtil.closeProgress();

			// The progress dialog is already closed on success here, before queryZrrDj starts, so
			// the server query runs without it.
			if (m_Result.equals("OK")) {
				
				queryZrrDj();
			} else {
				// 显示错误提示信息
				MessageBoxUtil.showErrorMessageBox(MobileCodeConstants.Error_Message);
			}
		}

	}
	@SuppressLint("HandlerLeak")
	private Handler zrrxxcxHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case Constants.RETURN_HTTPBIZ_CODE_SUCCESS:

				// The credentials are copied before djxh is checked, so they are stored for every
				// successful query, including an unregistered person. The password is stored as
				// typed.
				MobileCodeConstants.dlyh_zjlxdm = zjlxdm;
				MobileCodeConstants.dlyh_mm = zrrMm.getText().toString();
				MobileCodeConstants.dlyh_xm = zrrXm.getText().toString();
				MobileCodeConstants.dlyh_zjhm = zrrZjhm.getText().toString();
				
				
				if (zrrxxcxRes != null
						&& zrrxxcxRes.getDjxh() != null
						&& !zrrxxcxRes.getDjxh().isEmpty()) {
					
					
					// yhid and djxh are updated only when djxh is non-empty; otherwise these
					// static fields keep their earlier values.
					MobileCodeConstants.dlyh_yhid = zrrxxcxRes.getId();
					MobileCodeConstants.dlyh_djxh = zrrxxcxRes.getDjxh();					
					MobileCodeConstants.zrrdj_bz = true;

				} else {

					MobileCodeConstants.zrrdj_bz = false;
				}
				MobileProgressUtil.closeProgress();
				
				returnMainApp();
				
				break;
			case Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL:
				// 取消进度提示
				MobileProgressUtil.closeProgress();

				Intent itent2 = new Intent(getApplication(), ShowInfo.class);
				itent2.putExtra("InfoMessage", "系统出现异常，请稍后再登！");
				startActivity(itent2);
				break;
			// A no-permission code, like the code below it, still completes the login as
			// unregistered, but it skips copying the credentials.
			case Constants.RETURN_HTTPBIZ_CODE_NOPERMISSION:
				MobileProgressUtil.closeProgress();
				MobileCodeConstants.zrrdj_bz = false;
				returnMainApp();
				break;
			case Constants.RETURN_HTTPBIZ_CODE_GT3ERROR:
				MobileProgressUtil.closeProgress();
				MobileCodeConstants.zrrdj_bz = false;
				returnMainApp();
				break;
			default:
				break;
			}
		}
		
	};
	/*
	 * 返回APP界面
	 */
	private void returnMainApp() {
		MobileProgressUtil.closeProgress();
		// Login info is persisted from Constants.userInfo, the ticket and the yhid before the
		// result is returned.
		this.setDlxxToSharedPrefern();

		Intent data = new Intent();
	
		MobileCodeConstants.AppStates=Enums.ApplicationStates.Running;
		data.putExtra("Ticket", Constants.ticket);
		data.putExtra("qdZcxVo", zcxvo);
		// Result code 30 carries the ticket and the same zcxvo the screen was opened with.
		setResult(30, data);
		this.finish();
	}
	/**
	 * 将当前用户的登录信息写入sharedpreference
	 */
	private void setDlxxToSharedPrefern() {
		String objStr = SharedNodeManager
				.obj2Str(Constants.userInfo);

		FileUtil.setLoginMsSharedPreference(Constants.ticket, objStr, Constants
				.getUserData().getYhid());
	}
	/**跳 到自然人注册流程*/
	@SuppressWarnings("static-access")
	public void zrrZcClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ZrrRegisterActivity.class);
		startActivity(intent);
	}
	/**
	 *  跳到自然人找回密码流程
	 * 
	 */
	@SuppressWarnings("static-access")
	public void zrrWjmmClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ZrrForgetPassActivity.class);
		startActivity(intent);
	}
	/**
	 *  跳到自然人注册第一步界面
	 * 
	 */
	@SuppressWarnings("static-access")
	public void zcydClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ZcydTsxxActivity.class);
		// Forwards the "BtZcxRes" extra exactly as this screen received it.
		intent.putExtra("BtZcxRes", zcxRes);
		startActivity(intent);
	}
	
	@Override
	public void fhClick() {
		this.finish();
	}
}
