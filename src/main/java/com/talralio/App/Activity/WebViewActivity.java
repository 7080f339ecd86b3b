/*
 * Shows a web page inside the app. The intent supplies the bar title (Rjmc) and the address
 * (runUrl), and optionally a POST body (postData), a login flag (sfxydl) and a ticket (cookie).
 * fhClick, from the title bar, closes the screen.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talralio.Common.Listener.CommBarListener;
import com.talralio.Common.View.CommonBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页界面
 */
public class WebViewActivity extends BaseActivity implements CommBarListener {

	private CommonBarView comView;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview_layout);
		comView = (CommonBarView) findViewById(R.id.webview_titlebar);
		comView.setListener(this);
		comView.setTitleContent(getIntent().getStringExtra("Rjmc"));
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Without a WebViewClient, following a link would leave the app for a browser.
		webView.setWebViewClient(new WebViewClient());
		String runUrl = getIntent().getStringExtra("runUrl");
		String postData = getIntent().getStringExtra("postData");
		// 带请求体的页面（如实名认证）用 POST 打开
		if (postData != null) {
			// A POST body takes precedence over the login flag; getBytes uses the platform's
			// default charset.
			webView.postUrl(runUrl, postData.getBytes());
		} else if ("0".equals(getIntent().getStringExtra("sfxydl"))) {
			// 需要登录的页面带上登录票据
			Map<String, String> headers = new HashMap<String, String>();
			// The ticket is sent only when sfxydl is exactly "0"; any other value, or none, loads
			// the page without headers.
			headers.put("FRAME_SSO_TICKET", getIntent().getStringExtra("cookie"));
			webView.loadUrl(runUrl, headers);
		} else {
			webView.loadUrl(runUrl);
		}
	}

	@Override
	public void fhClick() {
		finish();
	}
}
