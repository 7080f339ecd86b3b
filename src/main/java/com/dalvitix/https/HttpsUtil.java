/*
 * Sends HTTPS POST requests with a text body and returns the reply body as one string, or
 * Constants.INVALID_FLAG_STRING when the status is not 200 or anything throws. Each posting method
 * first makes the shared instance's socket factory the process-wide default. It then attaches the
 * cookie stored in sessionMap under the caller's typeName and Constants.ticket, writes the body
 * and checks the status. On the first successful reply for a typeName it records the cookie
 * name=value from Set-Cookie. The overloads differ in timeouts, Content-Type, charsets and whether
 * ZipUtil packs the payload, while getConnection returns an unsent GET connection for the caller
 * to drive.
 */
package com.dalvitix.https;

import android.util.Log;

import com.dalvitix.common.Constants;
import com.dalvitix.common.ZipUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Static helpers only; the private constructor runs once to build the TLS socket factory, and the
 * state shared between calls lives in the static sessionMap and that single instance.
 */
public class HttpsUtil {
	/**
	 * Created when the class loads. Its only role is to hold the socket factory that
	 * installTlsDefaults installs.
	 */
	private static HttpsUtil instance = new HttpsUtil();

	/**
	 * Maps a typeName to the cookie string sent as the Cookie header on each post for that
	 * typeName. Posting methods write an entry only when the current value is missing, null or
	 * empty, so the first 200 reply fixes the cookie until a caller replaces or removes it through
	 * this public field. If that reply had no Set-Cookie header, null is stored and the next
	 * successful call tries again.
	 */
	public static Map<String, String> sessionMap = new HashMap<String, String>();

	/**
	 * Null until the constructor succeeds; installTlsDefaults passes whatever value is here
	 * straight to HttpsURLConnection.
	 */
	private SSLSocketFactory _sslSocketFactory = null;
	private NullHostNameVerifier _hostNameVerifier = null;

	/**
	 * Builds the factory from a TLS SSLContext initialised with null key and trust managers, which
	 * makes the context use the platform's default managers. If any step throws, the exception is
	 * dropped and fields not yet assigned keep null.
	 */
	private HttpsUtil() {
		try {
			_hostNameVerifier = new NullHostNameVerifier();
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, new SecureRandom());
			_sslSocketFactory = sslContext.getSocketFactory();
		} catch (Exception ex) {
		}
	}

	/**
	 * Returns the Set-Cookie header cut at its first semicolon, dropping the cookie attributes, or
	 * null when the response has no such header. Example: "sid=abc; Path=/; HttpOnly" yields
	 * "sid=abc", while "sid=abc" with no semicolon is returned whole.
	 */
	private static String getPostSessionId(URLConnection con) {
		String headerValue = con.getHeaderField("Set-Cookie");
		if (headerValue == null) {
			return null;
		} else {
			// keep only the name=value part of the cookie
			int end = headerValue.indexOf(";");
			return end < 0 ? headerValue : headerValue.substring(0, end);
		}
	}
	/**
	 * Returns the Set-Cookie value unchanged, attributes included, unlike the overload above.
	 */
	private static String getPostTestSessionId(URLConnection con){
		return con.getHeaderField("Set-Cookie");
	}
	/**
	 * Returns the cookie stored for typeName, or null both when there is no entry and when the
	 * entry holds null.
	 */
	public static String getPostSessionId(String typeString) {
		String sessionId = null;
		if (sessionMap.containsKey(typeString)) {
			sessionId = sessionMap.get(typeString);
		}
		return sessionId;
	}

	/**
	 * 发送xml数据 	单一服务（独立应用）
	 * @param xmlText - 待发送数据
	 * @param m_Url - 服务地址
	 * @param charset - 字符集
	 * @param typeName - 应用类别
	 * @param timeOverNumInt  - 超时时间
	 */
	public static String getXml(String m_Url, String xmlText, String typeName, 
		Charset charset, int timeOverNumInt) {
		// Posts with the body encoded in the platform default charset and the reply decoded with
		// charset; the connect timeout is fixed at 5000 ms and the read timeout is timeOverNumInt
		// milliseconds, where 0 waits without limit.
		BufferedReader in = null;
		HttpsURLConnection urlCon = null;
		DataOutputStream out = null;
		String result = null, line = null;
		StringBuffer t_SB = null;// 拼接数据
		try {
			byte[] b_postXml = xmlText.getBytes();
			// Must run before openConnection, because an HttpsURLConnection takes the default
			// socket factory when it is created.
			HttpsUtil.installTlsDefaults();
			URL url = new URL(m_Url);
			// The cast throws ClassCastException for a URL whose scheme is not https; the catch
			// below turns that into INVALID_FLAG_STRING.
			urlCon = (HttpsURLConnection) url.openConnection();
			// 判断接口是否可以问通 连接超时
			urlCon.setConnectTimeout(5000);
			// 读取结果超时
			urlCon.setReadTimeout(timeOverNumInt);
			// Without doOutput, getOutputStream would throw and the body could not be sent.
			urlCon.setDoOutput(true);
			urlCon.setUseCaches(false);
			urlCon.setRequestMethod("POST");
			urlCon.setInstanceFollowRedirects(true);
			urlCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// A typeName with no stored cookie passes null as the value here.
			urlCon.setRequestProperty("Cookie"
					,HttpsUtil.sessionMap.get(typeName));
			urlCon.setRequestProperty("FRAME_SSO_TICKET",  Constants.ticket);
			// All request properties must be set before this point; after connecting,
			// setRequestProperty throws IllegalStateException.
			urlCon.connect();
			out = new DataOutputStream(urlCon.getOutputStream());
			out.write(b_postXml);
			out.flush();
			// Read before the status check, so the test below uses the value from before this
			// request.
			String t_SessionId = HttpsUtil.sessionMap.get(typeName);
			// Asking for the status completes the request with the body already flushed and reads
			// the reply line, so the body has to be written first.
			int t_ResponseCode=urlCon.getResponseCode();
			if (t_ResponseCode != 200) {
				Log.e("HttpsUtil.postXml", "Http return code: " + t_ResponseCode + ", xmlText: " + xmlText);
				return Constants.INVALID_FLAG_STRING;
			}
			// Only a missing or empty stored cookie is replaced; a non-empty one stays even if
			// this reply sets a new cookie.
			if (t_SessionId == null || t_SessionId.equals("")) {
				t_SessionId = HttpsUtil.getPostSessionId(urlCon);
				HttpsUtil.sessionMap.put(typeName, t_SessionId);
			}
			in = new BufferedReader(new InputStreamReader(urlCon.getInputStream(), charset));
			t_SB = new StringBuffer();
			// readLine strips line terminators, so lines are joined with nothing between them: a
			// reply of "<a>", a newline, then "<b>" becomes "<a><b>".
			while ((line = in.readLine()) != null) {
				t_SB.append(line);
			}
			result = t_SB.toString();
		} catch (Exception ex) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + ex.getMessage());
			ex.printStackTrace();
			return Constants.INVALID_FLAG_STRING;
		} finally {
			// Each close runs in its own try so that a failure closing the reader or stream still
			// lets disconnect run; this block also runs after the early returns above.
			try {
				if (in != null) 
					in.close();
			} catch (Exception ex) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception ex) {
			}
			try {
				if (urlCon != null) {
					urlCon.disconnect();
				}
			} catch (Exception ex) {
			}
		}
		// Reached only after the whole reply was read, so result is not null here; an empty reply
		// gives "".
		return result;
	}

	/**
	 * 发送xml数据, 单一服务（嵌套模式）
	 * @param m_Url - 服务地址
	 * @param xmlText - 待发送数据
	 * @param typeName - 应用标识
	 * @param timeOverNumInt  - 超时时间
	 * @return
	 */
	public static String getXml(String m_Url, String xmlText, String typeName, int timeOverNumInt) {
		// Same flow as the overload above, but both the body and the reply use the platform
		// default charset.
		BufferedReader in = null;
		HttpsURLConnection urlConnect = null;
		DataOutputStream out = null;
		String result = null, line = null;
		StringBuffer t_SB = null;
		try {
			byte[] b_postXml = xmlText.getBytes();
			HttpsUtil.installTlsDefaults();
			URL url = new URL(m_Url);
			urlConnect = (HttpsURLConnection) url.openConnection();
			// 连接超时
			urlConnect.setConnectTimeout(5000);
			// timeOverNumInt is in milliseconds; a negative value makes setReadTimeout throw
			// IllegalArgumentException, which the catch below reports as INVALID_FLAG_STRING.
			urlConnect.setReadTimeout(timeOverNumInt);
			urlConnect.setDoOutput(true);
			urlConnect.setUseCaches(false);
			urlConnect.setRequestMethod("POST");
			urlConnect.setInstanceFollowRedirects(true);
			urlConnect.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnect.setRequestProperty("Cookie" , HttpsUtil.sessionMap.get(typeName));
			urlConnect.setRequestProperty("FRAME_SSO_TICKET",  Constants.ticket);
			urlConnect.connect();
			out = new DataOutputStream(urlConnect.getOutputStream());
			out.write(b_postXml);
			out.flush();
			String t_SessionId = HttpsUtil.sessionMap.get(typeName);
			int t_ResponseCode=urlConnect.getResponseCode();
			if (t_ResponseCode != 200) {
				Log.e("HttpsUtil.postXml", "Http return code: " + t_ResponseCode + ", xmlText: " + xmlText);
				return Constants.INVALID_FLAG_STRING;
			}
			if (t_SessionId == null || t_SessionId.equals("")) {
				t_SessionId = HttpsUtil.getPostSessionId(urlConnect);
				HttpsUtil.sessionMap.put(typeName, t_SessionId);
			}
			in= new BufferedReader(new InputStreamReader(urlConnect.getInputStream()));
			t_SB = new StringBuffer();
			while ((line = in.readLine()) != null) {
				t_SB.append(line);
			}
			result = t_SB.toString();
		} catch (Exception ex) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + ex.getMessage());
			ex.printStackTrace();
			return Constants.INVALID_FLAG_STRING;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ex) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception ex) {
			}
			try {
				if (urlConnect != null) 
					urlConnect.disconnect();
			} catch (Exception ex) {
			}
		}
		return result;
	}
	
	/**
	 * 发送xml数据
	 * @param xmlText - 待发送数据
	 * @param m_Url - 服务地址
	 * @param typeName - 应用类别
	 * @param isCa - 加密发送
	 */
	public static String postZipXml(String m_Url, String xmlText, String typeName, boolean isCa) {
		// Connect timeout is 8000 ms and no read timeout is set, leaving the default of 0, which
		// waits without limit.
		BufferedReader in = null;
		HttpsURLConnection urlConnect = null;
		DataOutputStream out = null;
		String result=null,line=null;
		StringBuffer t_SB = null;
		try {
			byte[] b_postXml = xmlText.getBytes();
			HttpsUtil.installTlsDefaults();
			URL url = new URL(m_Url);
			urlConnect = (HttpsURLConnection) url.openConnection();
			// 连接超时
			urlConnect.setConnectTimeout(8 * 1000);
			urlConnect.setDoOutput(true);
			urlConnect.setUseCaches(false);
			urlConnect.setRequestMethod("POST");
			urlConnect.setInstanceFollowRedirects(true);
			// 设置发送的请求头
			if (isCa){
				if(b_postXml.length>0){
	                //压缩并加密
	                urlConnect.setRequestProperty("Content-Type", "application/zip-compress-ca-encrypted-data");
				}else{
					//解密
	                urlConnect.setRequestProperty("Content-Type", "application/ca-encrypted-data");
				}
			}else{
				if(b_postXml.length>0){
	                //压缩
	                urlConnect.setRequestProperty("Content-Type", "application/zip-compress-data");
				}else{
					//不压缩--兼容frame
	                urlConnect.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
			}
			urlConnect.setRequestProperty("Cookie", HttpsUtil.sessionMap.get(typeName));
			urlConnect.setRequestProperty("FRAME_SSO_TICKET",  Constants.ticket);

			urlConnect.connect();
			out = new DataOutputStream(urlConnect.getOutputStream());
			// Payload handling depends only on emptiness, not on isCa: a non-empty text is
			// compressed by ZipUtil.compress, turned into base64 text by compressTobase64 and sent
			// as that text's default-charset bytes, while an empty text sends zero bytes.
			if(b_postXml.length>0){
				byte[] b_postXmlZip = ZipUtil.compressTobase64(ZipUtil.compress(xmlText)).getBytes();
				out.write(b_postXmlZip);
			}else{
				out.write(b_postXml);
			}
			out.flush();

			String t_SessionId = HttpsUtil.sessionMap.get(typeName);
			int t_ResponseCode=urlConnect.getResponseCode();
			if (t_ResponseCode != 200) {
				Log.e("HttpsUtil.postXml", "Http return code: " + t_ResponseCode + ", xmlText: " + xmlText);
				return Constants.INVALID_FLAG_STRING;
			}
			if (t_SessionId == null || t_SessionId.equals("")) {
				t_SessionId = HttpsUtil.getPostSessionId(urlConnect);
				HttpsUtil.sessionMap.put(typeName, t_SessionId);
			}

			in= new BufferedReader(new InputStreamReader(urlConnect.getInputStream()));
			t_SB = new StringBuffer();
			while ((line = in.readLine()) != null) {
				t_SB.append(line);
			}
			// The reply is unpacked only when its Content-Type contains
			// application/zip-compress-data, so a value with added parameters still matches; a
			// null, empty or other type returns the joined text as is. Because readLine already
			// removed the line breaks, the base64 text reaches base64Tocompress without them.
			if(urlConnect.getContentType()!=null&&!"".equals(urlConnect.getContentType())){
				if(urlConnect.getContentType().contains("application/zip-compress-data")){
	                //base64解码解压缩
	                result = ZipUtil.decompress(ZipUtil.base64Tocompress(t_SB.toString()));
				}else{
	                result = t_SB.toString();
				}	
			}else{
				result = t_SB.toString();
			}
		} catch (Exception e) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + e.getMessage());
			e.printStackTrace();
			return Constants.INVALID_FLAG_STRING;
		}finally{
			try {
				if (in != null)
					in.close();
			}catch (Exception e) {}
	
			try {
				if(out!=null)
					out.close();
			} catch (Exception e) {}
	
			try{
				if (urlConnect!=null) {
					urlConnect.disconnect();
				}
			}catch (Exception e) {}
		}

		return result;
	}

	

	/**
	 * 发送xml数据 
	 * @param xmlText - 待发送数据
	 * @param m_Url - 服务地址
	 * @param typeName - 应用类别
	 */
	public static String postXml(String m_Url, String xmlText, String typeName) {
		// Plain form-encoded post with an 8000 ms connect timeout, no read timeout, and the
		// platform default charset for both the body and the reply.
		BufferedReader in = null;
		HttpsURLConnection urlConnect = null;
		DataOutputStream out = null;
		String result = null, line = null;
		StringBuffer t_SB = null;
		try {
			byte[] b_postXml = xmlText.getBytes();
			HttpsUtil.installTlsDefaults();
			URL url = new URL(m_Url);
			urlConnect = (HttpsURLConnection) url.openConnection();
			// 连接超时
			urlConnect.setConnectTimeout(8 * 1000);
			urlConnect.setDoOutput(true);
			urlConnect.setUseCaches(false);
			urlConnect.setRequestMethod("POST");
			urlConnect.setInstanceFollowRedirects(true);
			urlConnect.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnect.setRequestProperty("Cookie", HttpsUtil.sessionMap.get(typeName));
			urlConnect.setRequestProperty("FRAME_SSO_TICKET",  Constants.ticket);
			urlConnect.connect();
			out = new DataOutputStream(urlConnect.getOutputStream());
			out.write(b_postXml);
			out.flush();
			String t_SessionId = HttpsUtil.sessionMap.get(typeName);
			int t_ResponseCode = urlConnect.getResponseCode();
			if (t_ResponseCode != 200) {
				Log.e("HttpsUtil.postXml", "Http return code: " + t_ResponseCode + ", xmlText: " + xmlText);
				return Constants.INVALID_FLAG_STRING;
			}
			if (t_SessionId == null || t_SessionId.equals("")) {
				t_SessionId = HttpsUtil.getPostSessionId(urlConnect);
				HttpsUtil.sessionMap.put(typeName, t_SessionId);
			}
			in= new BufferedReader(new InputStreamReader(urlConnect.getInputStream()));
			t_SB = new StringBuffer();
			while ((line = in.readLine()) != null) {
				t_SB.append(line);
			}
			result = t_SB.toString();
		} catch (Exception ex) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + ex.getMessage());
			ex.printStackTrace();
			return Constants.INVALID_FLAG_STRING;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ex) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception ex) {
			}
			try {
				if (urlConnect != null) {
					urlConnect.disconnect();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * 发送xml数据
	 * @param xmlText - 待发送数据
	 * @param m_Url - 服务地址
	 * @param typeName - 应用类别
	 */
	public static String postCaXml(String m_Url, String xmlText, String typeName) {
		// Sends xmlText's default-charset bytes unchanged under Content-Type
		// application/ca-encrypted-data; this method itself applies no transformation, and the
		// reply is returned as joined text with no decoding step.
		BufferedReader in = null;
		HttpsURLConnection urlConnect = null;
		DataOutputStream out = null;
		String result=null;
		StringBuffer t_SB = null;
		String line = null;
		try {
			byte[] b_postXml = xmlText.getBytes();
			HttpsUtil.installTlsDefaults();
			URL url = new URL(m_Url);
			urlConnect = (HttpsURLConnection) url.openConnection();
			// 连接超时
			urlConnect.setConnectTimeout(8 * 1000);
			urlConnect.setDoOutput(true);
			urlConnect.setUseCaches(false);
			urlConnect.setRequestMethod("POST");
			urlConnect.setInstanceFollowRedirects(true);
			//解密
            urlConnect.setRequestProperty("Content-Type", "application/ca-encrypted-data");
			urlConnect.setRequestProperty("Cookie", HttpsUtil.sessionMap.get(typeName));
			urlConnect.setRequestProperty("FRAME_SSO_TICKET",  Constants.ticket);
			urlConnect.connect();
			out = new DataOutputStream(urlConnect.getOutputStream());
			out.write(b_postXml);
			out.flush();

			String t_SessionId = HttpsUtil.sessionMap.get(typeName);
			int t_ResponseCode=urlConnect.getResponseCode();
			if (t_ResponseCode != 200) {
				Log.e("HttpsUtil.postXml", "Http return code: " + t_ResponseCode + ", xmlText: " + xmlText);
				return Constants.INVALID_FLAG_STRING;
			}
			if (t_SessionId == null || t_SessionId.equals("")) {
				t_SessionId = HttpsUtil.getPostSessionId(urlConnect);
				HttpsUtil.sessionMap.put(typeName, t_SessionId);
			}

			in= new BufferedReader(new InputStreamReader(urlConnect.getInputStream()));
			t_SB = new StringBuffer();
			while ((line = in.readLine()) != null) {
				t_SB.append(line);
			}
			result = t_SB.toString();
		} catch (Exception ex) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + ex.getMessage());
			ex.printStackTrace();
			return Constants.INVALID_FLAG_STRING;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ex) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception ex) {
			}
			try {
				if (urlConnect != null) {
					urlConnect.disconnect();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * 发送xml数据
	 * @param xmlText - 待发送数据
	 * @param m_Url - 服务地址
	 * @param typeName - 应用类别
	 */
	public static String postGrsdsXml(String m_Url, String xmlText, String typeName, Charset sendCharset, Charset receiveCharset) {
		// Like the plain post, but the body is encoded with sendCharset and the reply decoded with
		// receiveCharset; a null sendCharset makes getBytes throw, which ends in
		// INVALID_FLAG_STRING.
		BufferedReader in = null;
		HttpsURLConnection urlConnect = null;
		DataOutputStream out = null;
		String result=null,line=null;
		StringBuffer t_SB = null;
		try {
			byte[] b_postXml;
			b_postXml = xmlText.getBytes(sendCharset);

			HttpsUtil.installTlsDefaults();
			URL url = new URL(m_Url);
			urlConnect = (HttpsURLConnection) url.openConnection();
			// 连接超时
			urlConnect.setConnectTimeout(8 * 1000);
			urlConnect.setDoOutput(true);
			urlConnect.setUseCaches(false);
			urlConnect.setRequestMethod("POST");
			urlConnect.setInstanceFollowRedirects(true);
			urlConnect.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnect.setRequestProperty("Cookie", HttpsUtil.sessionMap.get(typeName));
			urlConnect.setRequestProperty("FRAME_SSO_TICKET",  Constants.ticket);
			urlConnect.connect();

			out = new DataOutputStream(urlConnect.getOutputStream());
			out.write(b_postXml);
			out.flush();

			String t_SessionId = HttpsUtil.sessionMap.get(typeName);
			int t_ResponseCode=urlConnect.getResponseCode();
			if (t_ResponseCode != 200) {
				// The log shows xmlText as a Java string, not the sendCharset bytes that were
				// actually sent.
				Log.e("HttpsUtil.postXml", "Http return code: " + t_ResponseCode + ", xmlText: " + xmlText);
				return Constants.INVALID_FLAG_STRING;
			}
			if (t_SessionId == null || t_SessionId.equals("")) {
				t_SessionId = HttpsUtil.getPostSessionId(urlConnect);
				HttpsUtil.sessionMap.put(typeName, t_SessionId);
			}

			in= new BufferedReader(new InputStreamReader(urlConnect.getInputStream(), receiveCharset));
			t_SB = new StringBuffer();
			while ((line = in.readLine()) != null) {
				t_SB.append(line);
			}
			result = t_SB.toString();
		} catch (Exception ex) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + ex.getMessage());
			ex.printStackTrace();
			return Constants.INVALID_FLAG_STRING;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ex) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception ex) {
			}
			try {
				if (urlConnect != null) {
					urlConnect.disconnect();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * 发送xml数据 单一服务（独立应用）
	 * 
	 * @param m_Url
	 * @param xmlText
	 * @param typeName
	 * @param charset
	 * @return
	 */
	public static String postXml(String m_Url, String xmlText, String typeName, Charset charset) {
		// Differs from the five-argument getXml only in its fixed 8000 ms connect timeout and its
		// lack of a read timeout; the body uses the default charset and the reply is decoded with
		// charset.
		BufferedReader in = null;
		HttpsURLConnection urlConnect = null;
		DataOutputStream out = null;
		String result=null,line=null;
		StringBuffer t_SB = null;
		try {
			byte[] b_postXml = xmlText.getBytes();
			HttpsUtil.installTlsDefaults();
			URL url = new URL(m_Url);
			urlConnect = (HttpsURLConnection) url.openConnection();
			// 连接超时
			urlConnect.setConnectTimeout(8 * 1000);
			urlConnect.setDoOutput(true);
			urlConnect.setUseCaches(false);
			urlConnect.setRequestMethod("POST");
			urlConnect.setInstanceFollowRedirects(true);
			urlConnect.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			
			urlConnect.setRequestProperty("Cookie",
					HttpsUtil.sessionMap.get(typeName));
			urlConnect.setRequestProperty("FRAME_SSO_TICKET",  Constants.ticket);
			urlConnect.connect();
			out = new DataOutputStream(urlConnect.getOutputStream());
			out.write(b_postXml);
			out.flush();
			
			String t_SessionId = HttpsUtil.sessionMap.get(typeName);
			int t_ResponseCode = urlConnect.getResponseCode();
			if (t_ResponseCode != 200) {
				Log.e("HttpsUtil.postXml","Http return code: " + t_ResponseCode + ", xmlText: " + xmlText);
				return Constants.INVALID_FLAG_STRING;
			}
			if (t_SessionId == null || t_SessionId.equals("")) {
				t_SessionId = HttpsUtil.getPostSessionId(urlConnect);
				HttpsUtil.sessionMap.put(typeName, t_SessionId);
			}
			in= new BufferedReader(new InputStreamReader(urlConnect.getInputStream(), charset));
			t_SB = new StringBuffer();
			while ((line = in.readLine()) != null) {
				t_SB.append(line);
			}
			result = t_SB.toString();
		} catch (Exception ex) {
			Log.e("HttpsUtil.postXml", "xmlText: " + xmlText + ", " + ex.getMessage());
			ex.printStackTrace();
			return Constants.INVALID_FLAG_STRING;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ex) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception ex) {
			}
			try {
				if (urlConnect != null) {
					urlConnect.disconnect();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}
	
	

	/**
	 * 获得连接对象
	 * 
	 * @param m_Url
	 * @return
	 * @throws IOException
	 */
	public static HttpsURLConnection getConnection(String m_Url)
			throws IOException {
		// Returns an unconnected GET connection with no timeouts and no cookie or ticket headers.
		// It does not call installTlsDefaults, so it uses whatever default factory is set when it is
		// opened.
		URL t_Url = new URL(m_Url);
		// The caller owns this connection and must set any headers or timeouts, connect, read and
		// disconnect; a non-https URL makes the cast throw ClassCastException straight to the
		// caller.
		HttpsURLConnection urlConnect = (HttpsURLConnection) t_Url
				.openConnection();
		urlConnect.setUseCaches(false);
		urlConnect.setRequestMethod("GET");
		return urlConnect;
	}
	

	/**
	 * Replaces the process-wide default for HttpsURLConnection, so each HttpsURLConnection created
	 * afterwards anywhere in the process starts with this factory unless it is given its own.
	 */
	public static void installTlsDefaults() {
		HttpsURLConnection.setDefaultSSLSocketFactory(instance._sslSocketFactory);
	}
}
