/*
 * Broadcasts an intent whose action is the package name plus ".UPDATE_UI" every second, starting
 * at once. Each start command replaces the earlier timer, and destroying the service cancels it.
 */
package com.talralio.App.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceUpdateUI extends Service {
	private Timer timer;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Intent mintent = new Intent();
		mintent.setAction(getPackageName() + ".UPDATE_UI");
		// 再次启动时只保留一个定时器
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		TimerTask task = new TimerTask(){
			public void run() {
				sendBroadcast(mintent);
			}   
		};
		timer.schedule(task, 0, 1000);
		
		// Asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
}
