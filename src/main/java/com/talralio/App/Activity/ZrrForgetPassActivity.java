/*
 * Lets a person who already has an account reset their password by entering an ID type, ID number,
 * name and a new password typed twice. The fields are checked on the UI thread, and then a worker
 * thread queries the server for the matching person. The worker stores the response in zrrxxRes
 * and posts only a status code to QueryHandler, which reads that field back on the main thread.
 * The handler sets the shared MobileCodeConstants.zrrdj_bz flag and either opens
 * RealConfirmActivity with the entered data or shows a register prompt. The field is assigned
 * before the message is sent, so the handler always sees the current response.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalvitix.common.Constants;
import com.dalvitix.exception.FrameException;
import com.dalvitix.message.MessageService;
import com.talralio.App.Adapter.Spinner_Adapter;
import com.talralio.App.Entity.Request.QueryZrrReqVo;
import com.talralio.App.Entity.Response.QueryZrrResVo;
import com.talralio.App.Entity.inner.dm_gy_sfzjlx;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.IdNumberValidator;
import com.talralio.Common.Listener.CommBarListener;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.MobileCommonUtil;
import com.talralio.Common.View.CommonBarView;

import java.util.List;

/*
 * *
 * 纳税人忘记密码界面
 * 
 */
public class ZrrForgetPassActivity extends BaseActivity implements CommBarListener {
	private Spinner cert_spinner;
	private EditText certno;
	private EditText username;
	private EditText password;
	private EditText password2;
	private CommonBarView comView;
	private String zjlxdm;
	/**
	 * Refers to the shared MobileCodeConstants.sfzjlxList, so a spinner position indexes the same
	 * list the adapter displays.
	 */
	private List<dm_gy_sfzjlx> zjlxList = MobileCodeConstants.sfzjlxList;
	private Spinner_Adapter adapter;
	private QueryZrrResVo zrrxxRes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.app_zrr_forgetpass_layout);
		this.initControl();
	}

	/** 界面初始化 */
	private void initControl() {
		this.cert_spinner = (Spinner) this.findViewById(R.id.zrrczmm_zjzlx_spiner);
		this.certno = (EditText) this.findViewById(R.id.zrrczmm_zjzhm_sj);
		this.username = (EditText) this.findViewById(R.id.zrrczmm_yhxm_sj);
		this.password = (EditText) this.findViewById(R.id.zrrczmm_yhmm_sj);
		this.password2 = (EditText) this.findViewById(R.id.zrrczmm_yhmm2_sj);
		
		comView = (CommonBarView) this.findViewById(R.id.wjmm_titlebar);
		comView.setListener(this);
		comView.setTitleContent("重置密码");
		
		adapter = new Spinner_Adapter(this.getApplicationContext(), zjlxList);
		cert_spinner.setAdapter(adapter);
		cert_spinner.setSelection(0);
		
		// Matches the position-0 selection until the listener reports a selection and replaces it
		// with the chosen type code.
		zjlxdm = "201";
		cert_spinner.setOnItemSelectedListener(new OnItemSelectedListerImp());
	}
	
	private class OnItemSelectedListerImp implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> arg0,
				View arg1, int arg2, long arg3) {

			// arg2 is the spinner position, and it is turned into the type code that is sent to
			// the server and passed on to RealConfirmActivity.
			zjlxdm = zjlxList.get(arg2).getSfzjlx_dm();
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		 

		}
	}
	/** 自然人重置密码按钮点击事件 */
	public void ZrrForgetClick(View v) {
		// Checks run in a fixed order: type, number, name, password, repeat. The first empty one
		// stops the click with its own toast, so only one message ever shows. Emptiness is judged
		// on trimmed text.
		if (cert_spinner.getSelectedItem() != null && !"".equals(this.zjlxdm)) {
			if (certno.getText() != null
					&& !"".equals(certno.getText().toString().trim())) {
				if (username.getText() != null
						&& !"".equals(username.getText().toString().trim())) {
					if (password.getText() != null
							&& !"".equals(password.getText().toString().trim())) {
						if (password2.getText() != null
								&& !"".equals(password2.getText().toString().trim())) {
							// The two passwords are compared as typed, without trimming, so "abc "
							// and "abc" are treated as different.
							if (!password.getText().toString().equals(password2.getText().toString())){
								Toast.makeText(this, "密码不一致！", Toast.LENGTH_SHORT).show();
								return;
							}
							// Only type code "201" is checked with IdNumberValidator; any other
							// type accepts any non-empty number.
							if ("201".equals(zjlxdm)) {
								if (!IdNumberValidator.isValidatedAllIdcard(certno.getText()
										.toString().trim())) {
									Toast.makeText(this, "身份证件号码错误！", Toast.LENGTH_SHORT).show();
									return;
								}
							}
							queryZrrxx();
							
						} else {
							Toast.makeText(this, "请重复输入密码！", Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				Toast.makeText(this, "请输入证照号码！", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(this, "请选择证件类型!", Toast.LENGTH_SHORT).show();
			return;
		}

	}
	
	@SuppressLint("HandlerLeak")
	private Handler QueryHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Two independent tests apply here. A non-empty djxh sets zrrdj_bz, and a non-empty id
			// decides the next screen. For example, an id with an empty djxh leaves zrrdj_bz false
			// but still opens RealConfirmActivity.
			case Constants.RETURN_HTTPBIZ_CODE_SUCCESS:
				if (zrrxxRes != null
						&& zrrxxRes.getDjxh() != null
						&& !zrrxxRes.getDjxh().isEmpty()) {
					MobileCodeConstants.zrrdj_bz = true;

				} else {

					MobileCodeConstants.zrrdj_bz = false;
				}
				if (zrrxxRes != null
						&& zrrxxRes.getId() != null
						&& !zrrxxRes.getId().isEmpty()) {
					startSmrzActivty();
				} else {
					Intent intent = new Intent(getApplication(), ShowInfo.class);
					intent.putExtra("InfoMessage", "请先进行注册！");
					startActivity(intent);
				}
				break;
			case Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL:
				Toast.makeText(getApplication(), "系统异常",
						Toast.LENGTH_LONG).show();
				break;
			// A custom error shows the same toast as a system failure; any other code is ignored
			// with no feedback.
			case Constants.RETURN_HTTPBIZ_CODE_CUSTOMERROR:
				Toast.makeText(getApplication(), "系统异常",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	private void queryZrrxx() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					QueryZrrReqVo req = new QueryZrrReqVo();

					req.SetType("com.belmelix.grsds.application.yhgl.handler.YhglHandler");
					req.SetAction("doQueryZrrxx");
					req.setXm(username.getText().toString());
					req.setSfzjhm(certno.getText().toString());
					req.setSfzjlx(zjlxdm);
					// doService blocks this worker thread until the server replies, and the reply
					// is cast to QueryZrrResVo.
					zrrxxRes = (QueryZrrResVo) MessageService.getIntance()
							.doService(req,
									GrsdsAddressManager.getApplicationServer(),
									MobileCodeConstants.GS_PASS_SESSION_TYPE);

					QueryHandler.sendEmptyMessage(MessageService.getIntance()
							.getRetHttpBizCode(zrrxxRes));
				} catch (FrameException e) {

					e.printStackTrace();
					// A FrameException is reported as a system failure, and zrrxxRes keeps
					// whatever value it held before.
					QueryHandler.sendEmptyMessage(Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL);
				}
			}
		}).start();
	}
	/*
	 * 启动实名认证界面
	 */
	private void startSmrzActivty() {

		// Written to shared static state before RealConfirmActivity is launched.
		MobileCodeConstants.RZPARAMS = "2";

		Intent intent = new Intent();
		intent.setClass(this, RealConfirmActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("sfzjlx", zjlxdm);
		mBundle.putString("sfzjhm", this.certno.getText().toString().trim());
		mBundle.putString("xm", this.username.getText().toString().trim());
		// The password is passed only after MobileCommonUtil.MD5 is applied to the trimmed text.
		// djxh and yhid are read from the response the handler already found to have a non-empty
		// id.
		mBundle.putString("password", MobileCommonUtil.MD5(this.password.getText().toString().trim()));
		mBundle.putString("djxh", zrrxxRes.getDjxh());
		mBundle.putString("yhid", zrrxxRes.getId());

		intent.putExtras(mBundle);
		startActivity(intent);
	}

	@Override
	public void fhClick() {
		this.finish();
	}
}
