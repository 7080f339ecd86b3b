/*
 * Lets a user pick one of three real-name verification routes, using the identity data passed in
 * by the previous screen. The bank-card and taxpayer routes build a URL-encoded query string and
 * hand it, with the password as separate post data, to WebViewActivity, then close this screen.
 * The zfb route checks document type and the static registration flag, then either offers a
 * download or posts a ZfbrzReq on a background thread. QueryHandler receives the result code on
 * the main thread and opens the returned address, while ShowInfo shows notices and its result code
 * can resume the zfb route.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dalvitix.common.Constants;
import com.dalvitix.exception.FrameException;
import com.dalvitix.message.MessageService;
import com.talralio.App.Entity.Request.ZfbrzReq;
import com.talralio.App.Entity.Response.ZfbrzRes;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.Helper.CommonMethods;
import com.talralio.Common.Listener.CommBarListener;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.View.CommonBarView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 实名认证
 *
 */
public class RealConfirmActivity extends BaseActivity implements CommBarListener{

	private CommonBarView topBarView;//BAR
	
	private String xm;//姓名
	
	/**
	 * 201 is the only document type the zfb and bank-card routes accept; reciveData replaces this
	 * default with the caller's extra.
	 */
	private String sfzjlx = "201";//证件类型
	
	private String sfzjhm;//证件号码
	
	private String password;//认证密码
	
	private String yhid;//用户id
	
	private String djxh;

	private String cookie;

	/**
	 * Return address copied from res on success; StartZfbhy opens it.
	 */
	private String zfbUrl;
	
	/**
	 * Written by the worker thread in zfbRzMehtod before it posts to QueryHandler, then read there
	 * on success.
	 */
	private ZfbrzRes res;
	
	private String mPhone;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realname_layout);
		initControl();
		reciveData();
	}

	private void initControl() {
		topBarView = (CommonBarView) this.findViewById(R.id.zrrrz_topbarview);
		topBarView.setListener(this);
		topBarView.setTitleContent("实名认证");

	}
	
	/**
	 * 获取上一页传递的数据
	 */
	private void reciveData() {
		// Each extra overwrites its field, so any key the caller omitted leaves that field null.
		sfzjlx = getIntent().getStringExtra("sfzjlx");
		sfzjhm = getIntent().getStringExtra("sfzjhm");
		xm = getIntent().getStringExtra("xm");
		password = getIntent().getStringExtra("password");
		mPhone = getIntent().getStringExtra("phone");
		djxh = getIntent().getStringExtra("djxh");
		yhid = getIntent().getStringExtra("yhid");
	}

	public void CancelRzClick(View v) {
		finish();
	}

	/**
	 * 支付宝认证点击事件
	 */
	public void zfbrzClick(View v) {
		//1为银联认证 2为纳税人认证 3为支付宝认证
		MobileCodeConstants.ZRR_RZLX = 3;
		// ZRR_RZLX is set before the checks, so it records this route even when a check stops it.
		if(!sfzjlx.equals("201")){
			Intent intent = new Intent(getApplication(), ShowInfo.class);
	        intent.putExtra("InfoMessage", "身份证件类型不是身份证，不能使用支付宝认证！");
	        startActivity(intent);
		}else if(!MobileCodeConstants.zrrdj_bz){
			Intent intent = new Intent(getApplication(), ShowInfo.class);
	        intent.putExtra("InfoMessage", "您尚未在北京地税进行自然人登记，无法使用“身份信息认证”功能。您在实名注册成功后，仍需要至税务机关或登录“北京互联网地税局（自然人版）”PC客户端，完成“个人所得税基础信息B表”的登记后可使用申报、个税查询等功能。");
	        startActivityForResult(intent, 1);
		}else{
			zfbAppCheck();
		}
		
	}

	/**
	 * 支付宝应用验证
	 */
	private void zfbAppCheck() {
		// Without the app installed the user is offered a download instead of the certification
		// request.
		if (!CommonMethods.hasZfbApplication(this)) {
			zfbCheck();
		} else {
			zfbRzMehtod();
		}
	}
	
	/**
	 * 支付宝应用是否安装检测
	 */
	private void zfbCheck() {
		// Yes opens the download page through any ACTION_VIEW handler; No only dismisses the
		// dialog, and neither choice retries the request.
		new AlertDialog.Builder(this)
				.setMessage("是否下载并安装支付宝完成认证?")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 通过网页下载支付宝
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://m.alipay.com"));
						startActivity(intent);
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	private void zfbRzMehtod() {
		// The network call runs off the main thread; all UI work is left to QueryHandler.
		new Thread(new Runnable() {
			public void run() {
				try {
					ZfbrzReq req = new ZfbrzReq();
					req.SetAction("ZfbCertify");
					req.setNsrxm(xm);
					req.setSfzjhm(sfzjhm);
					req.setSfzjzl(sfzjlx);
					req.setPassword(password);
					req.setLyqddm(MobileCodeConstants.ZRR_LYQDDM_ZFB);
					
					// RZPARAMS picks the variant: "1" sends ywcs 2 plus the phone to the NoUser
					// handler, "2" sends ywcs 3 to the same handler without phone, and any other
					// value, null included, sends ywcs 1 to ZfbrzHandler.
					if("1".equals( MobileCodeConstants.RZPARAMS)){
						req.setYwcs("2");
						req.setLxdh(mPhone);//联系电话
						req.SetType("com.belmelix.grsds.application.zfbrzxx.handler.ZfbrzNoUserHandler");
					}else if("2".equals( MobileCodeConstants.RZPARAMS)){
						req.setYwcs("3");
						req.SetType("com.belmelix.grsds.application.zfbrzxx.handler.ZfbrzNoUserHandler");
					}else{
						req.setYwcs("1");
						req.SetType("com.belmelix.grsds.application.zfbrzxx.handler.ZfbrzHandler");
						
					}
					
					// res is assigned before the message is posted, so handleMessage reads the
					// response matching the code.
					res = (ZfbrzRes) MessageService.getIntance().doService(req, GrsdsAddressManager.getApplicationServer(), MobileCodeConstants.GS_PASS_SESSION_TYPE);
					QueryHandler.sendEmptyMessage(MessageService.getIntance().getRetHttpBizCode(res));
				} catch (FrameException e) {
					e.printStackTrace();
					// Framework failures are mapped to the system-failure code, which QueryHandler
					// shows as a toast.
					QueryHandler.sendEmptyMessage(Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL);
				}
				
			};
		}).start();
	}
	
	private void StartZfbhy() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(zfbUrl));
		startActivity(intent);
	}
	
	/**
	 * 接收网络请求结果,更新UI
	 */
	@SuppressLint("HandlerLeak")
	private Handler QueryHandler = new Handler() {

		// Created as a field during construction on the main thread, so it runs there; codes not
		// listed are ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/**************************** 网络操作消息  begin *********************************/
			case Constants.RETURN_HTTPBIZ_CODE_SUCCESS:
				// A success code is not enough: a null or empty fhurl produces a toast instead of
				// opening a page.
				if (res != null && !"".equals(res)) {
					zfbUrl = res.getFhurl();
					if(zfbUrl!=null && !"".equals(zfbUrl)){
						StartZfbhy();
					}else{
						Toast.makeText(getApplication(), "支付宝返回地址为空！", Toast.LENGTH_LONG).show();
					}
				}
				break;
			case Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL:
				Toast.makeText(getApplication(), "系统异常", Toast.LENGTH_LONG).show();
				break;
			case Constants.RETURN_HTTPBIZ_CODE_CUSTOMERROR:
				Toast.makeText(getApplication(), "系统异常", Toast.LENGTH_LONG).show();
				break;
			/**************************** 网络操作消息  end *********************************/
			}
		}
	};
	
	
	
	/**
	 * 纳税人认证点击事件
	 */
	public void nssbrzClick(View v) {
		MobileCodeConstants.ZRR_RZLX = 2;//1为银联认证 2为纳税人认证 3为支付宝认证
		// Any document type is accepted here, but the registration flag is still required; this
		// notice is started without a result, so nothing resumes afterwards.
		if( !MobileCodeConstants.zrrdj_bz){
			Intent intent = new Intent(getApplication(), ShowInfo.class);
	        intent.putExtra("InfoMessage", "您尚未在北京地税进行自然人登记，无法使用“身份信息认证”功能。您在实名注册成功后，仍需要至税务机关或登录“北京互联网地税局（自然人版）”PC客户端，完成“个人所得税基础信息B表”的登记后可使用申报、个税查询等功能。");
	        startActivity(intent);
		}else{
			String name;
			try {
				name = URLEncoder.encode(xm,"UTF-8");
				// czlx is 1 here and 0 in ylrzClick, wxSource is fixed at 3 and databz carries
				// RZPARAMS; encodeParam passes null through, so a missing value is concatenated as
				// the text null.
				String url = GrsdsAddressManager.getSkhyUrl() + "?name=" + name + "&sfzjzldm=" + encodeParam(sfzjlx) 
						+ "&sfzjhm=" + encodeParam(sfzjhm) + "&databz=" + encodeParam(MobileCodeConstants.RZPARAMS) + "&czlx=1" + "&djxh="
						+ encodeParam(djxh) + "&userid=" + encodeParam(yhid) + "&mobilephone=" + encodeParam(mPhone) + "&wxSource=3";
				startWebview(url, "rzmm=" + encodeParam(password));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Null stays null, anything else is UTF-8 form-encoded, e.g. "a b" becomes "a+b".
	 */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}
	
	/**
	 * 打开网页，认证密码放在请求体中提交
	 */
	private void startWebview(String url, String postData) {
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("runUrl", url);
		mBundle.putString("postData", postData);
		mBundle.putString("cookie", cookie);
		mBundle.putString("sfxydl", "0");
		intent.putExtras(mBundle);
		startActivity(intent);
		// Closing this screen means that returning from the web page goes to the screen before it.
		finish();
	}
	
	/**
	 * 银联认证点击事件
	 */
	public void ylrzClick(View v) {
		MobileCodeConstants.ZRR_RZLX = 1;//1为银联认证 2为纳税人认证 3为支付宝认证
		// The bank-card route needs document type 201 but not the registration flag.
		if( !sfzjlx.equals("201")){
			Intent intent = new Intent(getApplication(), ShowInfo.class);
	        intent.putExtra("InfoMessage", "身份证件类型不是身份证，不能使用银联认证！");
	        startActivity(intent);
		}else {
			String name;
			try {
				name = URLEncoder.encode(xm,"UTF-8");
				String url = GrsdsAddressManager.getYlrzUrl() + "?name=" + name + "&sfzjzldm=" + encodeParam(sfzjlx) 
						+ "&sfzjhm=" + encodeParam(sfzjhm) + "&databz=" + encodeParam(MobileCodeConstants.RZPARAMS) + "&czlx=0" + "&djxh="
						+ encodeParam(djxh) + "&userid=" + encodeParam(yhid) + "&mobilephone=" + encodeParam(mPhone) + "&wxSource=3";
				startWebview(url, "rzmm=" + encodeParam(password));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the unregistered-user notice from zfbrzClick, and ShowInfo answers 1 unless
		// its rzResult extra is zfbzc; a matching 2/2 pair closes this screen.
		if (requestCode == 1 && resultCode == 1) {
			
			zfbAppCheck();
			
		}else if(requestCode == 2 && resultCode == 2){
			finish();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void fhClick() {
		finish();
	}


}
