/*
 * Sends JSON bodies by HTTP POST through the client from SessionState and returns the response
 * text. Every request carries a JSONHEAD header that createPost builds from the app version,
 * channel, device IP, OS release and IMEI. post reports every failure the same way, as null: a
 * status other than 200, a missing entity, or any exception while building, sending or reading.
 */
package com.bw.wftapi.http;

import android.content.Context;
import android.os.Build;

import com.bw.wftapi.SessionState;
import com.bw.wftapi.common.DeviceInfo2;
import com.bw.wftapi.common.Logger;
import com.freewan.proto.ProtoClient;
import com.freewan.proto.req.HttpHead;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求辅助类
 */
public final class HttpApi {

	/**
	 * Post方式HTTP请求
	 * 
	 * @param request 请求Body
	 * @param url 请求URL
	 */
	public static String post(String request, String url, Context context, int connectionTimeout, int socketTimeout) {
		// Timeouts and the expect-continue flag are written into this client's parameters on each
		// call, so the values from the latest call remain set on it; callers pass milliseconds,
		// e.g. 15000 for 15 seconds.
		HttpClient client = SessionState.getHttpClient();

		// 设置请求超时
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectionTimeout);
		// 设置读取超时
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
		// 禁用 Expect: 100-continue
		client.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
		// 组装请求
		try {
			HttpPost httpPost = createPost(url, context);
			// A null body sends the POST with no entity, carrying only the JSONHEAD header.
			if (request != null) {
				StringEntity entity = new StringEntity(request, HTTP.UTF_8);
				entity.setContentEncoding(HTTP.UTF_8);
				entity.setContentType("application/json");
				httpPost.setEntity(entity);
			}
			// 发送请求
			HttpResponse response;
			if (client instanceof HttpClient) {
				response = NBSInstrumentation.execute((HttpClient) client, httpPost);
			} else {
				response = client.execute(httpPost);
			}
			int code = response.getStatusLine().getStatusCode();
			Logger.debug("ServiceAPIHttp", "http code：" + code);
			String responseJson = null;
			if (code == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					responseJson = EntityUtils.toString(entity);
					// The body is already held in responseJson, so aborting afterwards drops only
					// the connection, not the data; the returned text is trimmed of surrounding
					// whitespace.
					httpPost.abort();
					return responseJson.trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the POST with the JSONHEAD header; if reading device data or serializing throws, head
	 * stays null and the header is still added with that null value.
	 */
	private static HttpPost createPost(String url, Context context) {
		String head = null;
		HttpPost httpPost = new HttpPost(url);
		HttpHead httpHead = new HttpHead();
		try {
			httpHead.setAppVersion("9.2.1.11");
			httpHead.setChannel("10009");
			String ip = DeviceInfo2.getIpAddress(context);
			httpHead.setIp(ip);
			// For example, a device on release 9 reports "android-9".
			httpHead.setOsVersion("android-" + Build.VERSION.RELEASE);
			httpHead.setImei(DeviceInfo2.getImei());
			Logger.debug("ServiceAPIHttp", "ip = " + ip);
			head = ProtoClient.toJson(httpHead);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		httpPost.addHeader("JSONHEAD", head);
		return httpPost;
	}

}
