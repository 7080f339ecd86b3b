/*
 * Worker thread that claims pending icon ids from the shared IconDrawableManager and downloads
 * each image from IconPic_Url plus the id. It stores the decoded drawable in the manager's
 * drawableMap, keyed by the full URL. While the manager's signal is off it idles in 50 ms sleeps.
 * When no pending id is left, it turns the signal off. Each claimed id is marked finished whether
 * the download worked, failed or was already cached, so isFetchFinish can reach true.
 */
package com.talralio.Common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class FetchPicThread extends Thread{

	private String id;
	
	private IconDrawableManager manager;

	/**
	 * The id labels this worker and is written into uidMap as the claim marker for the icon being
	 * fetched.
	 */
	public FetchPicThread(IconDrawableManager instance,String id){
		manager = instance;
		this.id = id;
	}
	
	public void run(){
		String this_id;

		// The loop has no exit, so the thread runs as long as the process does.
		while(true){
			if (manager.signal.isStart() == false){
				try {
					sleep(50);
				}catch (InterruptedException e){
					try {
							sleep(50);
						} 
					catch (InterruptedException e1) {
						}
				}
				continue;	
			}else{
				this_id = manager.getOneUid(id);			
				// No id is still at "0", so switching the shared signal off idles every worker
				// until fetchAllPic turns it on again.
				if (this_id == null){
					manager.signal.setStart(false);	
					continue;
				}
				
				String url = MobileAddressManager.IconPic_Url + this_id;
				
				// The icon is already cached, but it must still be marked finished or
				// isFetchFinish would never return true.
				if (manager.drawableMap.containsKey(url)){
					manager.setUidFinished(this_id);
					continue;
				}
				
				int responseCode;
				HttpsURLConnection urlConnect = null;
				HttpURLConnection urlConnectHttp = null;
				InputStream is = null;
				
				try {					
					if (url.contains("http")) {
						URL urlWst = new URL(url);
						urlConnectHttp = (HttpURLConnection) urlWst.openConnection();
						urlConnectHttp.setUseCaches(false);
						urlConnectHttp.setRequestMethod("GET");
						responseCode = urlConnectHttp.getResponseCode();					
					} else {
						URL urlWst = new URL(url);
						urlConnect = (HttpsURLConnection) urlWst.openConnection();
						urlConnect.setUseCaches(false);
						urlConnect.setRequestMethod("GET");
						responseCode = urlConnect.getResponseCode();
					}
				
					if (responseCode == 200) {
						if (url.contains("http"))
							is = urlConnectHttp.getInputStream();
						else
							is = urlConnect.getInputStream();
						
		
		                 BitmapFactory.Options	options = new BitmapFactory.Options();
		                 Bitmap bit = BitmapFactory.decodeStream(is, null,  options); 
		                 
			             Drawable drawable = new BitmapDrawable(bit); 
						 int t_Heigth = drawable.getMinimumHeight(); 
						 // A stream that fails to decode gives a drawable with zero height, so it
						 // is not cached.
						 if(drawable!= null && t_Heigth!=0 ){
							manager.drawableMap.put(url, drawable);
						 }
					}
				} catch (Exception e) {
					System.out.println("1----------------"+e.getMessage());
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
							System.out.println("2----------------"+e.getMessage());
						}
					}
	
					if (urlConnect != null) {
						try {
							urlConnect.disconnect();
						} catch (Exception e) {
							System.out.println("3----------------"+e.getMessage());
						}
					}	
					if (urlConnectHttp != null) {
						urlConnectHttp.disconnect();
					}
				}
				
				// Reached after a non-200 reply or an exception too, so a failed icon is not
				// retried until the next fetchAllPic.
				manager.setUidFinished(this_id);
			}
		}
	}
}
