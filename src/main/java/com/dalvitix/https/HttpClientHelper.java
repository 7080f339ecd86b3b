/*
 * Builds a new Apache HttpClient on every call, with a connection timeout and a read timeout.
 */
package com.dalvitix.https;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Builds the HttpClient for GET requests.
 */
public class HttpClientHelper {

	@SuppressWarnings("deprecation")
	public static HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		// Both values are in milliseconds: the client gives up after eight seconds connecting, or
		// after eight seconds without data.
		HttpConnectionParams.setConnectionTimeout(params, 8000);
		HttpConnectionParams.setSoTimeout(params, 8000);
		return new DefaultHttpClient(params);
	}
}
