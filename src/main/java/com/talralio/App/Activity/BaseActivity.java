/*
 * Base for every screen. Each screen joins MobileCodeConstants.globalActivityList when created and
 * leaves it when destroyed. The screen created or resumed most recently becomes appContext, which
 * MessageBoxUtil uses for its dialogs. getNetWorkType classifies the active connection.
 */
package com.talralio.App.Activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.talralio.Common.MobileCodeConstants;

/**
 * Parent of every screen: keeps the list of open screens and the screen in front in
 * MobileCodeConstants.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobileCodeConstants.globalActivityList.add(this);
		MobileCodeConstants.appContext = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to an earlier screen makes it appContext again, so dialogs appear over the
		// screen in view.
		MobileCodeConstants.appContext = this;
	}

	@Override
	protected void onDestroy() {
		MobileCodeConstants.globalActivityList.remove(this);
		super.onDestroy();
	}

	/**
	 * 获取当前网络类型
	 * @return MobileCodeConstants.NETWORKTYPE_*
	 */
	public int getNetWorkType() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Having no active network, or one that is not connected, both count as invalid.
		if (info == null || !info.isConnected()) {
			return MobileCodeConstants.NETWORKTYPE_INVALID;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return MobileCodeConstants.NETWORKTYPE_WIFI;
		}
		// A non-Wi-Fi connection is judged by its subtype: the listed ones count as 2G, and every
		// other subtype, unknown ones included, counts as 3G.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return MobileCodeConstants.NETWORKTYPE_2G;
		default:
			return MobileCodeConstants.NETWORKTYPE_3G;
		}
	}
}
