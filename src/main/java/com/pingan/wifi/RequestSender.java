package com.pingan.wifi;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A service of the WiFi plug-in's server. execute sends the request and parses the reply;
 * request/request3 do the HTTP part: POST sends the request as JSON, GET sends its String and
 * number fields as the query. They return the body of a 200 reply, else null.
 */
public abstract class RequestSender {

	public static final int DEFAULT_TIMEOUT = 30 * 1000;

	protected Gson g = new Gson();
	protected Gson gson = g;

	protected abstract BaseSerializable execute(HeaderOwner headerOwner);

	protected String request(HttpMethod method, String url, HeaderOwner headerOwner) {
		return request3(method, url, headerOwner, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
	}

	protected String request3(HttpMethod method, String url, HeaderOwner headerOwner, int connectTimeout, int readTimeout) {
		HttpURLConnection conn = null;
		try {
			String target = url;
			if (method == HttpMethod.GET && headerOwner != null) {
				target = url + (url.contains("?") ? "&" : "?") + query(headerOwner);
			}
			Logger.debug("request " + method + " " + target);
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod(method == HttpMethod.GET ? "GET" : "POST");
			if (headerOwner != null && headerOwner.headers != null) {
				for (Map.Entry<String, String> h : headerOwner.headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (method == HttpMethod.POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write((headerOwner == null ? "{}" : g.toJson(headerOwner)).getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != 200) {
				Logger.info("request " + url + " status " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			Logger.warn("request " + url + " failed", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String query(HeaderOwner owner) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Class<?> c = owner.getClass(); c != null && c != HeaderOwner.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				Object v = f.get(owner);
				if (v == null || !(v instanceof String || v instanceof Number || v instanceof Boolean)) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(f.getName()).append('=').append(URLEncoder.encode(String.valueOf(v), "UTF-8"));
			}
		}
		return sb.toString();
	}

	/** Runs the request on the calling thread. */
	public BaseSerializable send(HeaderOwner headerOwner) {
		return execute(headerOwner);
	}
}
