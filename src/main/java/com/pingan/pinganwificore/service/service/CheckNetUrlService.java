/*
 * Decides whether the current connection reaches the internet and reports the answer through
 * CheckNetResponse.setHasNet. After sleeping for the configured time, it takes one of two probes.
 * With network type 2 it posts to the configured check URL and expects HTTP 204. Otherwise it
 * searches a unique word on a Baidu page and looks for that word in the reply. Settings are read
 * from SupplierConfig into fields on every call; any failure yields hasNet false, and a response
 * object is always returned.
 */
package com.pingan.pinganwificore.service.service;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.pinganwificore.service.response.CheckNetResponse;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 检测网络连接情况
 * 
 * 
 */
public class CheckNetUrlService extends Service {

	private String checkUrl;
	private int sleepTime;
	private int networkType;

	@Override
	public final ServiceResponse sendRequest(ServiceRequest request) {
		CheckNetResponse response = new CheckNetResponse();
		// The t parameter carries the current millisecond time, so every check URL differs.
		checkUrl = "http://" + SupplierConfig.getCheckNetUrl()
				+ "/pawf-core/rest/v5/checkNet?t=" + System.currentTimeMillis();
		sleepTime = SupplierConfig.getSleepTime();
		networkType = SupplierConfig.getNetWorkType();
		try {
			LogUtil.log((Object) ("CheckNetUrlService sleepTime=" + sleepTime));
			LogUtil.log((Object) ("CheckNetUrlService network=" + networkType));
			try {
				// hasNet starts false, so an interrupted sleep or a later exception still reports
				// no net.
				response.setHasNet(false);
				Thread.sleep(sleepTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Network type 2 uses the check URL; every other value uses the search probe.
			if(networkType == 2){
				BasicHttpParams conn = new BasicHttpParams();
				// The connection-manager wait, connect and read are each limited to 2000 ms, far
				// shorter than the 30000 ms defaults in Service.
				ConnManagerParams.setTimeout(conn, 2000L);
				HttpConnectionParams.setConnectionTimeout(conn, 2000);
				HttpConnectionParams.setSoTimeout(conn, 2000);
				HttpClient httpClient = new DefaultHttpClient(conn);
				HttpPost httpPost = new HttpPost(checkUrl);
				LogUtil.log((Object) ("=====response.url=====" + checkUrl));
				HttpResponse httpResponse = (null == httpClient || !(httpClient instanceof HttpClient))
	                    ? httpClient.execute(httpPost)
	                    : NBSInstrumentation.execute(httpClient, httpPost);
				LogUtil.log((Object) ("=====response.getStatusLine().getStatusCode()====="
								+ httpResponse.getStatusLine().getStatusCode()));
				// Only 204 counts as online; a 200, a 3xx or any other code sets hasNet false.
				if (httpResponse.getStatusLine().getStatusCode() == 204) {
						response.setHasNet(true);
				} else {
						response.setHasNet(false);
				}
			
			}else{
				StringBuilder builder;
				// The search word wraps the current millisecond time in fixed text, so it differs
				// on every call and can appear in a reply only if the reply echoes this query.
				// Example: time 1700 gives the word "测试1700测试", which is URL-encoded into the
				// query.
				String check = "测试" + new Date().getTime() + "测试";
				String encodedCheck = URLEncoder.encode(check, "UTF-8");
				String base = "https://m.baidu.com/s?from=1269a&word=" + encodedCheck;
				URL trueUrl = new URL(base);
				HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(trueUrl.openConnection());
				// Redirects are not followed, so a 3xx reply fails the HTTP_OK check and reports
				// no net.
				connection.setInstanceFollowRedirects(false);
				connection.setConnectTimeout(2000);
				connection.setReadTimeout(2000);
				connection.setUseCaches(false);
				connection.connect();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(connection.getInputStream()));
					try {
						int contentLength = 1024;
						char aby[] = new char[contentLength];
						builder = new StringBuilder();
						int count = 0;
						// The body is read in 1024-char chunks, decoded with the platform default
						// charset.
						while ((count = bufferedReader.read(aby)) != -1) {
							builder.append(aby, 0, count);
						}
						String result = builder.toString();
						String pattern = check;
						LogUtil.log((Object) ("pattern =" + pattern));
						// The word is digits between fixed characters, with no regex
						// metacharacters, so the pattern matches it literally. find() succeeds on
						// any occurrence in the body.
						Pattern pat = Pattern.compile(pattern);
						Matcher mat = pat.matcher(result);
						LogUtil.log((Object) ("result =" + result));
						response.setHasNet(mat.find());
					} finally {
						bufferedReader.close();
					}
				} else {
					// Http Not Okay
					response.setHasNet(false);
				}
			}
		} catch (Exception e) {
			// Timeouts, unreachable hosts, I/O errors and a bad URL all end here as no net.
			LogUtil.log((Object) ("CheckNetUrlService--2" + " e:" + e.getMessage()));
			response.setHasNet(false);
		}
		return response;
	}

}
