/*
 * Static helpers around HttpURLConnection used for server calls. Each request opens a new
 * connection with connect and read timeouts, and any exception or non-200 status becomes a null
 * result instead of being thrown, so callers must check for null. Text replies are read in full
 * and decoded as UTF-8, while getRequestInputStream returns the open stream itself.
 */
package com.torlarex.qm.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 所有服务器请求：POST表单或GET，返回响应内容，失败时返回null
 */
public class HttpGetMethod {

	/**
	 * Milliseconds, used for both the connect and the read timeout of text requests.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 以UTF-8表单方式POST参数，返回响应内容
	 */
	public static String postRequest(String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are URL-encoded and joined with "&": {a: "x y", b: null} gives a=x+y&b=,
			// because a null value leaves an empty value after "=".
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append("&");
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=");
				if (entry.getValue() != null) {
					body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = open(url, TIMEOUT, TIMEOUT);
			// Method and output flag must be set before getOutputStream, which is the call that
			// starts sending the request.
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(body.toString().getBytes("UTF-8"));
			os.close();
			return read(conn);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * GET请求，返回响应内容
	 */
	public static String getRequest(String url) {
		try {
			return read(open(url, TIMEOUT, TIMEOUT));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 角色和快讯的GET请求
	 */
	public static String getHeros(String url) {
		// Delegates unchanged to getRequest.
		return getRequest(url);
	}

	/**
	 * GET请求，返回响应流
	 */
	public static InputStream getRequestInputStream(String url,
			int connectTimeout, int readTimeout) {
		try {
			HttpURLConnection conn = open(url, connectTimeout, readTimeout);
			// getResponseCode sends the request and waits for the status line.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The caller owns the returned stream and must close it.
			return conn.getInputStream();
		} catch (Exception e) {
			return null;
		}
	}

	private static HttpURLConnection open(String url, int connectTimeout,
			int readTimeout) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		// Only status 200 counts as success, so other 2xx codes such as 204 also give null.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream is = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// Copies in 4 KB chunks until read returns -1 at end of stream.
		while ((n = is.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		is.close();
		return out.toString("UTF-8");
	}
}
