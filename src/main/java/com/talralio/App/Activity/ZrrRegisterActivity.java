/*
 * Collects an identity document type, document number, name, phone and password for a new
 * registration, checks them on the UI thread, then asks the server on a background thread whether
 * this person is already registered. The worker stores the reply in zrrxxRes and posts a result
 * code to zrrxxcxHandler, which either opens ShowInfo with a message or hands the entered data to
 * RealConfirmActivity. The spinner listener, the checks and the request all share zjlxdm, so it
 * must hold the selected type code before ZrrRegisterClick runs.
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
import com.talralio.Common.Util.MobileProgressUtil;
import com.talralio.Common.View.CommonBarView;

import java.util.List;

public class ZrrRegisterActivity extends BaseActivity implements CommBarListener{
	private Spinner cert_spinner;
	private EditText certno;
	private EditText username;
	private EditText mPhone;
	private EditText password;
	private EditText password2;
	private CommonBarView comView;

	// 证件类型list
	private List<dm_gy_sfzjlx> zjlxList = MobileCodeConstants.sfzjlxList;

	// 证件类型
	private String zjlxdm;
	private Spinner_Adapter adapter;
	
	/**
	 * Written by the worker thread in queryZrrDj and read on the main thread by zrrxxcxHandler and
	 * startSmrzActivty after the message arrives; both check it for null.
	 */
	private QueryZrrResVo zrrxxRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化界面
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before this call because Android accepts window
		// features only before content is set.
		setContentView(R.layout.app_zrr_registe_layout);
		
		// Must follow setContentView, since initControl looks up every view by id in that layout.
		initControl();
	}

	private void initControl() {
		cert_spinner = (Spinner) findViewById(R.id.zrrzc_zjzlx_spiner);
		certno = (EditText) findViewById(R.id.zrrzc_zjzhm_sj);
		username = (EditText) findViewById(R.id.zrrzc_yhxm_sj);
		mPhone = (EditText) findViewById(R.id.zrrzc_lxdh_sj);
		password = (EditText) findViewById(R.id.zrrzc_yhmm_sj);
		password2 = (EditText) findViewById(R.id.zrrzc_yhmm2_sj);
		comView = (CommonBarView) findViewById(R.id.zc_titlebar);
		comView.setListener(this);
		comView.setTitleContent("注册");
		adapter = new Spinner_Adapter(getApplicationContext(), zjlxList);
		cert_spinner.setAdapter(adapter);
		cert_spinner.setSelection(0);
		// Preset so zjlxdm matches selection 0 even before the spinner reports a selection to the
		// listener.
		zjlxdm = "201";
		cert_spinner.setOnItemSelectedListener(new OnItemSelectedListerImp());
	}
	
	//监听证件类型下拉列表
	private class OnItemSelectedListerImp implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The adapter was built from the same zjlxList, so the spinner position indexes it
			// directly.
			zjlxdm = zjlxList.get(position).getSfzjlx_dm();
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}


	/**
	 * Checks run in a fixed order and stop at the first failure with a toast; a field holding only
	 * spaces counts as empty because the text is trimmed first.
	 */
	public void ZrrRegisterClick(View v) {
		if (cert_spinner.getSelectedItem() == null || "".equals(zjlxdm)) {
			Toast.makeText(this, "请选择证件类型!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (certno.getText() == null || "".equals(certno.getText().toString().trim())) {
			Toast.makeText(this, "请输入证照号码！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (username.getText() == null || "".equals(username.getText().toString().trim())) {
			Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mPhone.getText() == null || "".equals(mPhone.getText().toString().trim())) {
			Toast.makeText(this, "请输入联系电话！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (password.getText() == null || "".equals(password.getText().toString().trim())) {
			Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (password2.getText() == null || "".equals(password2.getText().toString().trim())) {
			Toast.makeText(this, "请重复输入密码！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The passwords are compared without trimming, so "abc " and "abc" count as different even
		// though the emptiness checks above trim.
		if (!(password.getText().toString().equals(password2.getText().toString()))) {
			Toast.makeText(this, "密码不一致！", Toast.LENGTH_SHORT).show();
		} else {
			// Only type "201" gets the document-number check; for any other type the number is
			// sent as typed.
			if ("201".equals(zjlxdm)) { // 身份证
				boolean isTrueid = IdNumberValidator.isValidatedAllIdcard(certno.getText().toString().trim());
				if (!isTrueid) {
					Toast.makeText(this, "身份证件号码错误！", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// The phone check applies to every document type and runs only after the passwords
			// match.
			if (!MobileCommonUtil.isTelPhoneNumber(mPhone.getText().toString().trim())) {
				Toast.makeText(this, "手机号码错误！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			queryZrrDj();

		}
	}
	
	
	/**
	 * A Handler built with the no-argument constructor uses the looper of the creating thread, so
	 * handleMessage runs on the main thread and may start activities.
	 */
	@SuppressLint("HandlerLeak")
	private Handler zrrxxcxHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes other than these four cases fall through the switch with no action.
			case Constants.RETURN_HTTPBIZ_CODE_SUCCESS: // 交易成功的情况

				//自然人登记标志
				if (zrrxxRes != null && zrrxxRes.getDjxh() != null && !zrrxxRes.getDjxh().isEmpty()) {
					// zrrdj_bz is true only when the reply has a non-empty djxh; for example a
					// reply with djxh set and an empty id sets it true and then opens
					// RealConfirmActivity.
					MobileCodeConstants.zrrdj_bz = true;
				} else {
					MobileProgressUtil.closeProgress();
					MobileCodeConstants.zrrdj_bz = false;
				}

				// A non-empty id means an account already exists, so registration stops here with
				// a message instead of continuing to real-name confirmation.
				if (zrrxxRes != null && zrrxxRes.getId() != null && !zrrxxRes.getId().isEmpty()) {
					Intent intent = new Intent(getApplication(), ShowInfo.class);
					intent.putExtra("InfoMessage", "该用户已经注册过，不能重复注册！");
					startActivity(intent);
					
				} else {

					startSmrzActivty();
				}
				break;
                case Constants.RETURN_HTTPBIZ_CODE_GT3ERROR://交易未取到数据
                    MobileProgressUtil.closeProgress();
                    Intent intent = new Intent(getApplication(), ShowInfo.class);
                    intent.putExtra("InfoMessage", "获取不到纳税人登记信息！");
                    startActivity(intent);
                    break;
			case Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL: // 系统异常
				MobileProgressUtil.closeProgress();
				Intent itent = new Intent(getApplication(), ShowInfo.class);
				itent.putExtra("InfoMessage", "系统出现异常，请稍后再登！");
				startActivity(itent);
				break;
			case Constants.RETURN_HTTPBIZ_CODE_NOPERMISSION: // 无操作权限
				MobileProgressUtil.closeProgress();
				Intent tent = new Intent(getApplication(), ShowInfo.class);
				tent.putExtra("InfoMessage", "您没有访问该业务的操作权限！");
				startActivity(tent);
				break;
			}

		}
	};
	//查询纳税人登记信息
	private void queryZrrDj() {
		// The network call runs off the main thread, and the result goes back only through
		// zrrxxcxHandler; a FrameException is reported as RETURN_HTTPBIZ_CODE_SYSTEMFAIL.
		new Thread(new Runnable() {
			public void run() {
				try {
					QueryZrrReqVo req = new QueryZrrReqVo();
					req.SetType("com.belmelix.grsds.application.yhgl.handler.YhglHandler");
					req.SetAction("doQueryZrrxx");
					req.setXm(username.getText().toString());
					req.setSfzjhm(certno.getText().toString());
					req.setSfzjlx(zjlxdm);
					zrrxxRes = (QueryZrrResVo) MessageService.getIntance().doService(req,
							GrsdsAddressManager.getApplicationServer(), MobileCodeConstants.GS_PASS_SESSION_TYPE);
					// getRetHttpBizCode turns the reply into one of the Constants codes that the
					// handler switches on.
					ZrrRegisterActivity.this.zrrxxcxHandler.sendEmptyMessage(MessageService.getIntance().getRetHttpBizCode
							(zrrxxRes));
				} catch (FrameException e) {
					e.printStackTrace();
					ZrrRegisterActivity.this.zrrxxcxHandler.sendEmptyMessage(Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL);
				}
			}
		}).start();
	}
	
	private void startSmrzActivty() {
		// Set as a shared static before the activity starts, so RealConfirmActivity can read where
		// the request came from.
		MobileCodeConstants.RZPARAMS = "1"; // 标志实名验证申请来源于注册
		Intent intent = new Intent();
		intent.setClass(ZrrRegisterActivity.this, RealConfirmActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("sfzjlx",zjlxdm);
		mBundle.putString("sfzjhm", certno.getText().toString());
		mBundle.putString("phone", mPhone.getText().toString().trim());
		mBundle.putString("xm",username.getText().toString());
		// The password is passed through MobileCommonUtil.MD5 rather than as typed, and unlike the
		// phone it is not trimmed.
		mBundle.putString("password",MobileCommonUtil.MD5(password.getText().toString()));
		// When no reply object exists, djxh and yhid are left out of the bundle entirely.
		if(zrrxxRes != null){
		mBundle.putString("djxh", zrrxxRes.getDjxh());
		mBundle.putString("yhid", zrrxxRes.getId());
		}
		intent.putExtras(mBundle);
		startActivity(intent);
	}

	@Override
	public void fhClick() {
		finish();
	}
}
