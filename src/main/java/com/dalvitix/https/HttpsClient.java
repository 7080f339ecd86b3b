/*
 * Performs an HTTP GET through the shared client from HttpClientHelper. It adds every cookie in
 * the static mCookies list and an SSO ticket header, then returns the response body decoded with
 * the given charset.
 */
package com.dalvitix.https;

import android.util.Log;

import com.dalvitix.common.Constants;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class HttpsClient {

	/**
	 * Static and shared by every GET; each entry is sent as its own Cookie header.
	 */
	public static List<String> mCookies = new ArrayList<String>();
	
	// SSO ticket sent in the FRAME_SSO_TICKET header
	private static String LscSSOTicket="YOUR_SSO_TICKET";

	/**
	 * GET request
	 */
	public static String getHttpGetXml(String urlPath, Charset charset) {
		String result = null;
		try {
			HttpGet getMethod = new HttpGet(urlPath);

			try {
				if (getMethod.getHeaders("Cookie").length == 0) {
					if (mCookies != null) {
						if (mCookies.size() > 0) {
							for (String cookie : mCookies) {
								getMethod.addHeader("Cookie", cookie);
							}
						}
					}
				}
				getMethod.setHeader("FRAME_SSO_TICKET", LscSSOTicket);
				HttpClient client = HttpClientHelper.getHttpClient();
				HttpResponse response = client.execute(getMethod);
				// Any status other than 200 returns a fixed error text rather than the body or
				// null, so callers cannot tell it from content by null checks.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					result = EntityUtils.toString(response.getEntity(), charset.name());
				} else {
					result = "请求资源错误";
				}

			} catch (ClientProtocolException e) {
				System.out.println(e.toString());
				e.printStackTrace();
				// Protocol and I/O failures return Constants.INVALID_FLAG_STRING. The outer catch
				// also returns it for any other exception, such as a malformed URL or a null
				// charset, and logs the URL.
				return Constants.INVALID_FLAG_STRING;
			} catch (IOException e) {
				System.out.println(e.toString());
				e.printStackTrace();
				return Constants.INVALID_FLAG_STRING;
			}
			return result;
		} catch (Exception e) {
			System.out.println(e.toString());
			Log.e("HttpGet", "url: " + urlPath + ", " + e.getMessage());
			return Constants.INVALID_FLAG_STRING;
		}
	}

}
