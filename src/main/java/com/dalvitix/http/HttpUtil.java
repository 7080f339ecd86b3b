/*
 * Sends XML or text payloads to servers over HTTP or HTTPS and returns the response body as a
 * string, or the failure marker from Constants when something goes wrong. Every post method
 * follows the same sequence: install this class's TLS defaults, open a POST connection with an
 * 8-second connect timeout, attach the stored cookie for the caller's type key and the ticket
 * header, write the body, capture a session cookie if none is stored, and read the body only on
 * status 200. The static sessionMap links the calls: a cookie captured under a type key is sent on
 * later posts with that key. The post variants differ in content type, character sets and, for
 * postZipXml, compression of the request and response.
 */
package com.dalvitix.http;

import android.util.Log;

import com.dalvitix.common.Constants;
import com.dalvitix.common.ZipUtil;
import com.dalvitix.https.HttpClientHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	/**
	 * Maps a caller-chosen type key to the cookie "name=value" text sent as the Cookie header. It
	 * is a single static map shared by every call in the process.
	 */
	public static Map<String,String> sessionMap = new HashMap<String,String>();

	/**
	 * Created when the class loads, so the TLS fields are set up before installTlsDefaults first reads
	 * them.
	 */
	private static HttpUtil instance = new HttpUtil();
	/**
	 * Socket factory from the TLS context built in the constructor, which installTlsDefaults makes
	 * the process-wide HTTPS default.
	 */
	private SSLSocketFactory _sslSocketFactory = null;
	private NullHostNameVerifier _hostNameVerifier = null;

	/**
	 * Trust manager that forwards every check to the platform's default X509 trust manager, so
	 * certificate validation follows the system trust store.
	 */
	class NullX509TrustManager implements X509TrustManager {
		private final X509TrustManager delegate;

		/**
		 * Initialising the factory with a null KeyStore selects the platform default store. The
		 * first X509TrustManager in the returned array is used, and construction ends with a
		 * KeyStoreException if there is none.
		 */
		NullX509TrustManager() throws GeneralSecurityException {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(
					TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			X509TrustManager found = null;
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					found = (X509TrustManager) tm;
					break;
				}
			}
			if (found == null)
				throw new KeyStoreException("No X509TrustManager available");
			delegate = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			delegate.checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			delegate.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return delegate.getAcceptedIssuers();
		}
	}

	/**
	 * Delegates to the platform default verifier captured when this object is built. That happens
	 * in the constructor, before installTlsDefaults installs this verifier as the default, so it never
	 * ends up delegating to itself.
	 */
	class NullHostNameVerifier implements HostnameVerifier {
		private final HostnameVerifier delegate = HttpsURLConnection.getDefaultHostnameVerifier();

		@Override
		public boolean verify(String hostname, SSLSession session) {
			return delegate.verify(hostname, session);
		}
	}

    /**
     * The TLS context gets null key managers, so no client certificate is offered, and the trust
     * manager above. The socket factory it yields is what installTlsDefaults installs.
     */
    private HttpUtil() {
		try {
			_hostNameVerifier = new NullHostNameVerifier();
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new X509TrustManager[] { new NullX509TrustManager() },
					new SecureRandom());
			_sslSocketFactory = sc.getSocketFactory();
		} catch (Exception e) {
		}
	}
	/**
	 * Reads the session cookie from the response's Set-Cookie header. For "SID=abc; Path=/" the
	 * cut at the first ';' gives "SID=abc", a header with no ';' is returned whole, and a missing
	 * header gives null.
	 */
	private static String getPostSessionId(URLConnection con) {
		String  sessionStr =	con.getHeaderField("Set-Cookie");   
		if(sessionStr == null)
			return null;
		// keep only the name=value part, if cookie attributes follow
		int end = sessionStr.indexOf(";");
		if(end >= 0)
			sessionStr = sessionStr.substring(0, end);   

		return sessionStr;
	}
	/**
	 * Returns the cookie stored for the type key, or null when the key is absent. A key stored
	 * with a null value also yields null.
	 */
	public static String getPostSessionId(String typeString) {
		if(sessionMap.containsKey(typeString))
			return sessionMap.get(typeString);
		return null;
	}
	/**
	 * Runs a GET through the client from HttpClientHelper and, on status 200, decodes the entity
	 * with the given charset; any other status returns a fixed error message instead. IO and
	 * protocol failures are logged and fall through to the failure marker. On a 200 response a
	 * null charset raises a NullPointerException, which the outer catch also turns into the
	 * marker.
	 */
	@SuppressWarnings("deprecation")
	public static String getHttpGetXml(String httpGetUrl,Charset charset){
		String ret = Constants.INVALID_FLAG_STRING;
	
		try{
			HttpGet httpGet = new HttpGet(httpGetUrl);
			try {
				HttpClient httpClient = HttpClientHelper.getHttpClient();
				HttpResponse httpResponse = httpClient.execute(httpGet);
				if(httpResponse.getStatusLine().getStatusCode()==200)
					ret = EntityUtils.toString(httpResponse.getEntity(), charset.name());
				else 
					ret = "请求资源错误";
				return ret;
			} catch (ClientProtocolException e) {
				Log.e("GetActivity", "ClientProtocolException");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("GetActivity", "IOException");
				e.printStackTrace();
			}
		} catch(Exception e){
			Log.e("HttpUtil.postXml", 
			"xmlText: " + httpGetUrl + ", " + e.getMessage());
		}
		
		return ret;
	}
	/**
	 * Sends the text as form-urlencoded and decodes the response with the platform default
	 * charset.
	 */
	public static String postXml(String url, String xmlText,String type){
		HttpURLConnection conn = null;
		BufferedReader br = null;
		DataOutputStream dos = null;
		String ret = Constants.INVALID_FLAG_STRING;
		try {
			byte[] outData = null;
			// getBytes() with no argument uses the platform default charset, so the bytes on the
			// wire depend on the device.
			outData = xmlText.getBytes();
			// Must run before openConnection, because an HttpsURLConnection takes the default
			// socket factory and hostname verifier when it is created, so later changes would not
			// reach this connection.
			installTlsDefaults();
			URL urlObj = new URL(url);
			conn = (HttpURLConnection) urlObj.openConnection();
			// Only the connect phase is bounded at 8000 ms; no read timeout is set here.
			conn.setConnectTimeout(8000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(true);//设置为TRUE 可以自动处理重定向
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Sends whatever cookie was captured earlier under this type key; on the first call
			// for a key the map holds nothing for it.
			conn.setRequestProperty("Cookie", sessionMap.get(type));
			conn.setRequestProperty("FRAME_SSO_TICKET",Constants.ticket);
			conn.connect();
			dos = new DataOutputStream(conn.getOutputStream());
			dos.write(outData);
			dos.flush();
			String mSessionKeyId = null;
			mSessionKeyId = sessionMap.get(type);
			// A cookie is captured only when nothing non-empty is stored. If the server sent no
			// Set-Cookie, null is stored and the next call under this key tries again.
			if(mSessionKeyId == null||mSessionKeyId.equals(""))
			{
			mSessionKeyId = getPostSessionId(conn);  
			 sessionMap.put(type, mSessionKeyId);  
			}
				int returnCode = -1; 
				returnCode = conn.getResponseCode();
				// Any status other than 200 logs the code and returns the failure marker without
				// reading the body, while the finally block still closes the streams and
				// disconnects.
				if(200 != returnCode) {
					Log.e("HttpUtil.postXml", "Http return code: "
							+ returnCode + ", xmlText: " + xmlText);
					return ret;
				}
				// start reading data from server
				StringBuffer strBuf = new StringBuffer();
				br = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String line = null;
				// readLine strips line terminators and the lines are appended directly, so a body
				// of "a\nb" comes back as "ab".
				while((line = br.readLine()) != null) {
					strBuf.append(line);
				}
				ret = strBuf.toString();
			
		} catch(Exception e) {
			Log.e("HttpUtil.postXml", "xmlText: " + xmlText + ", " + e.getMessage());
		}
		finally {
			// Each close is guarded on its own so that a failure closing one resource does not
			// stop the others from being released.
			if(br != null)
				try { br.close(); } catch(Exception e){}
			if(dos != null)
				try { dos.close(); } catch(Exception e){}
			if(conn != null){
				try{conn.disconnect(); } catch(Exception e){}
			}
		}
		return ret;
	}
	
	/**
	 * Same flow as postXml, but the content type and the body depend on sfCa and on whether the
	 * text is empty, and a compressed response is unpacked.
	 */
	public static String postZipXml(String url, String xmlText,String type,boolean sfCa){
		HttpURLConnection conn = null;
		BufferedReader br = null;
		DataOutputStream dos = null;
		String ret = Constants.INVALID_FLAG_STRING;
		try {
			byte[] outData = null;
			outData = xmlText.getBytes();
			installTlsDefaults();
			URL urlObj = new URL(url);
			conn = (HttpURLConnection) urlObj.openConnection();
			conn.setConnectTimeout(8000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(true);//设置为TRUE 可以自动处理重定向
			// With sfCa true, a non-empty body is labelled
			// "application/zip-compress-ca-encrypted-data" and an empty one
			// "application/ca-encrypted-data". With sfCa false they get
			// "application/zip-compress-data" or form-urlencoded.
			if(sfCa){
				if(outData.length>0)
					conn.setRequestProperty("Content-Type", "application/zip-compress-ca-encrypted-data");
				else
					conn.setRequestProperty("Content-Type", "application/ca-encrypted-data");
			}else{
				if(outData.length>0){
					conn.setRequestProperty("Content-Type", "application/zip-compress-data");
				}else{
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
			}
			conn.setRequestProperty("Cookie", sessionMap.get(type));
			conn.setRequestProperty("FRAME_SSO_TICKET",Constants.ticket);

			conn.connect();
			dos = new DataOutputStream(conn.getOutputStream());
			// A non-empty body is sent as the ZipUtil.compress result passed through
			// ZipUtil.compressTobase64, written as bytes in the platform default charset. An empty
			// body writes zero bytes.
			if(outData.length>0){
				dos.write(ZipUtil.compressTobase64(ZipUtil.compress(xmlText)).getBytes());
			}else{
				dos.write(outData);
			}
			dos.flush();
			String mSessionKeyId = null;
			mSessionKeyId = sessionMap.get(type);
			if(mSessionKeyId == null||mSessionKeyId.equals(""))
			{
			mSessionKeyId = getPostSessionId(conn);  
			 sessionMap.put(type, mSessionKeyId);  
			}
			int returnCode = -1; 
			returnCode = conn.getResponseCode();
			if(200 != returnCode) {
				Log.e("HttpUtil.postXml", "Http return code: "
						+ returnCode + ", xmlText: " + xmlText);
				return ret;
			}
			// start reading data from server
			StringBuffer strBuf = new StringBuffer();
			br = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line = null;
			while((line = br.readLine()) != null) {
				strBuf.append(line);
			}
			// The joined lines go through ZipUtil.base64Tocompress and then ZipUtil.decompress
			// only when the response content type contains "application/zip-compress-data". A
			// missing, empty or different type returns them unchanged.
			if(conn.getContentType()!=null&&!"".equals(conn.getContentType())){
				if(conn.getContentType().contains("application/zip-compress-data")){
					ret = ZipUtil.decompress(ZipUtil.base64Tocompress(strBuf.toString()));
				}else{
					ret = strBuf.toString();
				}
			}else{
				ret = strBuf.toString();
			}
			
		} catch(Exception e) {
			Log.e("HttpUtil.postXml", "xmlText: " + xmlText + ", " + e.getMessage());
		}
		finally {
			if(br != null)
				try { br.close(); } catch(Exception e){}
			if(dos != null)
				try { dos.close(); } catch(Exception e){}
			if(conn != null){
				try{conn.disconnect(); } catch(Exception e){}
			}
		}
		return ret;
	}
	/**
	 * Same flow as postXml but always labels the body "application/ca-encrypted-data". The text is
	 * sent in the platform default charset with no transformation here, and the response is
	 * decoded in that charset too.
	 */
	public static String postCaXml(String url, String xmlText,String type){
		HttpURLConnection conn = null;
		BufferedReader br = null;
		DataOutputStream dos = null;
		String ret = Constants.INVALID_FLAG_STRING;
		try {
			byte[] outData = null;
			outData = xmlText.getBytes();
			installTlsDefaults();
			URL urlObj = new URL(url);
			conn = (HttpURLConnection) urlObj.openConnection();
			conn.setConnectTimeout(8000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(true);//设置为TRUE 可以自动处理重定向
			
			conn.setRequestProperty("Content-Type", "application/ca-encrypted-data");
			conn.setRequestProperty("Cookie", sessionMap.get(type));
			conn.setRequestProperty("FRAME_SSO_TICKET",Constants.ticket);
			conn.connect();
			dos = new DataOutputStream(conn.getOutputStream());
			dos.write(outData);
			dos.flush();
			String mSessionKeyId = null;
			mSessionKeyId = sessionMap.get(type);
			if(mSessionKeyId == null||mSessionKeyId.equals(""))
			{
			mSessionKeyId = getPostSessionId(conn);  
			 sessionMap.put(type, mSessionKeyId);  
			}
				int returnCode = -1; 
				returnCode = conn.getResponseCode();
				if(200 != returnCode) {
					Log.e("HttpsUtil.postXml", "Http return code: "
							+ returnCode + ", xmlText: " + xmlText);
					return ret;
				}
				// start reading data from server
				StringBuffer strBuf = new StringBuffer();
				br = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String line = null;
				while((line = br.readLine()) != null) {
					strBuf.append(line);
				}
				ret = strBuf.toString();
			
		} catch(Exception e) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + e.getMessage());
		}
		finally {
			if(br != null)
				try { br.close(); } catch(Exception e){}
			if(dos != null)
				try { dos.close(); } catch(Exception e){}
			if(conn != null){
				try{conn.disconnect(); } catch(Exception e){}
			}
		}
		return ret;
	}
	
	/**
	 * Lets the caller choose the request and response encodings separately, for example sending
	 * GBK bytes and reading a UTF-8 reply.
	 */
	public static String postGrsdsXml(String url, String xmlText,String type,Charset inCharset,Charset outCharset) {
		HttpURLConnection conn = null;
		BufferedReader br = null;
		DataOutputStream dos = null;
		String ret = Constants.INVALID_FLAG_STRING;
		try {
			byte[] outData = null;
			// The body is encoded with inCharset rather than the platform default. A null
			// inCharset throws, so the call returns the failure marker.
			outData = xmlText.getBytes(inCharset);
			installTlsDefaults();
			URL urlObj = new URL(url);
			conn = (HttpURLConnection) urlObj.openConnection();
			conn.setConnectTimeout(8000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(true);//设置为TRUE 可以自动处理重定向
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Cookie", sessionMap.get(type));
			conn.setRequestProperty("FRAME_SSO_TICKET",Constants.ticket);
			conn.connect();
			dos = new DataOutputStream(conn.getOutputStream());
			dos.write(outData);
			dos.flush();
			String mSessionKeyId = null;
			mSessionKeyId = sessionMap.get(type);
			if(mSessionKeyId == null||mSessionKeyId.equals(""))
			{
			mSessionKeyId = getPostSessionId(conn);  
			 sessionMap.put(type, mSessionKeyId);  
			}
				int returnCode = -1; 
				returnCode = conn.getResponseCode();
				if(200 != returnCode) {
					Log.e("HttpUtil.postXml", "Http return code: "
							+ returnCode + ", xmlText: " + xmlText);
					return ret;
				}
				// start reading data from server
				StringBuffer strBuf = new StringBuffer();
				// outCharset is used only to decode the response; it plays no part in the request.
				br = new BufferedReader(new InputStreamReader(
						conn.getInputStream(),outCharset));
				String line = null;
				while((line = br.readLine()) != null) {
					strBuf.append(line);
				}
				ret = strBuf.toString();
			
		} catch(Exception e) {
			Log.e("HttpUtil.postXml", "xmlText: " + xmlText + ", " + e.getMessage());
		}
		finally {
			if(br != null)
				try { br.close(); } catch(Exception e){}
			if(dos != null)
				try { dos.close(); } catch(Exception e){}
			if(conn != null){
				try{conn.disconnect(); } catch(Exception e){}
			}
		}
		return ret;
	}
	/**
	 * The request bytes still use the platform default charset; only the response is decoded with
	 * the given charset.
	 */
	public static String postXml(String url, String xmlText,
			String type, Charset charset) {
		HttpURLConnection conn = null;
		BufferedReader br = null;
		DataOutputStream dos = null;
		String ret = Constants.INVALID_FLAG_STRING;
		try {
			byte[] outData = null;
			outData = xmlText.getBytes();
			installTlsDefaults();
			URL urlObj = new URL(url);
			conn = (HttpURLConnection) urlObj.openConnection();
			conn.setConnectTimeout(8000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(true);//设置为TRUE 可以自动处理重定向
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Cookie", sessionMap.get(type));
			conn.setRequestProperty("FRAME_SSO_TICKET",Constants.ticket);
			conn.connect();
			dos = new DataOutputStream(conn.getOutputStream());
			dos.write(outData);
			dos.flush();
			String mSessionKeyId = null;
			mSessionKeyId = sessionMap.get(type);
			if(mSessionKeyId == null||mSessionKeyId.equals(""))
			{
			mSessionKeyId = getPostSessionId(conn);  
			 sessionMap.put(type, mSessionKeyId);  
			}
				int returnCode = -1; 
				returnCode = conn.getResponseCode();
				if(200 != returnCode) {
					Log.e("HttpUtil.postXml", "Http return code: "
							+ returnCode + ", xmlText: " + xmlText);
					return ret;
				}
				// start reading data from server
				StringBuffer strBuf = new StringBuffer();
				br = new BufferedReader(new InputStreamReader(
						conn.getInputStream(),charset));
				String line = null;
				while((line = br.readLine()) != null) {
					strBuf.append(line);
				}
				ret = strBuf.toString();
			
		} catch(Exception e) {
			Log.e("HttpUtil.postXml", "xmlText: " + xmlText + ", " + e.getMessage());
		}
		finally {
			if(br != null)
				try { br.close(); } catch(Exception e){}
			if(dos != null)
				try { dos.close(); } catch(Exception e){}
			if(conn != null){
				try{conn.disconnect(); } catch(Exception e){}
			}
		}
		
		return ret;
	}
	/**
	 * Returns an unconnected GET connection with caching off. Unlike the post methods, it does not
	 * call installTlsDefaults, so it uses whatever defaults are current.
	 */
	public static HttpURLConnection getConnection(String m_Url) throws IOException {
		HttpURLConnection urlConnect = null;
		URL t_Url = null;
		t_Url = new URL(m_Url);
		urlConnect = (HttpURLConnection) t_Url.openConnection();
	    urlConnect.setUseCaches(false);
		urlConnect.setRequestMethod("GET");
		return urlConnect;
	}
	/**
	 * Replaces the process-wide HttpsURLConnection defaults with the verifier and socket factory
	 * built by the constructor, which affects every HttpsURLConnection created afterwards anywhere
	 * in the process. Each post method calls this on every invocation, so defaults changed
	 * elsewhere are set back at the next post.
	 */
	public static void installTlsDefaults() {
		HttpsURLConnection.setDefaultHostnameVerifier(instance._hostNameVerifier);
		HttpsURLConnection.setDefaultSSLSocketFactory(instance._sslSocketFactory);
	}
}
