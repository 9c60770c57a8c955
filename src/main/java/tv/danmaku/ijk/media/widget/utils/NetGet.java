/*
 * Fetches a URL with an HTTP GET through Apache HttpClient and returns the response body as a
 * UTF-8 string. doGet and doGetNoPass each build a new DefaultHttpClient and pass it to
 * getRequest. doGet sets 10-second connect and read timeouts, while doGetNoPass keeps default
 * params. getRequest adds fixed headers, runs the request through NBSInstrumentation and reads the
 * entity with retrieveInputStream. An exception reaching either public method is printed and gives
 * null.
 */
package tv.danmaku.ijk.media.widget.utils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class NetGet {
	String url;
	public NetGet(String url){
		this.url = url;
	}
	public String doGet(){

		String response = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			// 10 * 1000 milliseconds means a connection must open, and each socket read must
			// return data, within 10 seconds.
			HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

			response = getRequest(url, httpClient);
		} catch (Exception e) {
			System.out.println("err:"+e.getMessage());
		}
		return response;
	}
	public String doGetNoPass(){

		String response = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
			response = getRequest(url, httpClient);
		} catch (Exception e) {
			System.out.println("err:"+e.getMessage());
		}
		return response;
	}


	/**
	 * 得到流并且转化为字符串
	 */
	protected static String retrieveInputStream(HttpEntity httpEntity) {
		// getContentLength reports -1 when the server sends no length, so 10000 is used instead;
		// the same value sizes both the StringBuffer and the char buffer.
		int length = (int) httpEntity.getContentLength();
		if (length < 0){
			length = 10000;
		}
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), HTTP.UTF_8);
			char buffer[] = new char[length];
			int count;
			// A read error discards whatever was appended and yields null; the other catches
			// below are empty.
			while ((count = inputStreamReader.read(buffer, 0, length - 1)) > 0) {
				stringBuffer.append(buffer, 0, count);
			}
		} catch (UnsupportedEncodingException e) {

		} catch (IllegalStateException e) {

		} catch (IOException e) {
			return null;
		}
		return stringBuffer.toString();
	}

	protected static String getRequest(String url, DefaultHttpClient httpClient)
			throws Exception {
		HttpGet method = new HttpGet(url);
		try {
			// 添加请求头
			method.addHeader("referer","http://live.tvstation.example");
			method.addHeader("User-Agent","Android");

			// DefaultHttpClient implements HttpClient, so this test always passes and the request
			// always goes through NBSInstrumentation.execute.
			HttpResponse response = httpClient instanceof HttpClient?(HttpResponse) NBSInstrumentation.execute((HttpClient)httpClient, method):httpClient.execute(method);
			HttpEntity entity = response.getEntity();
			return retrieveInputStream(entity);
		} catch (Exception e) {
			// Wrapping every failure into one checked Exception lets doGet and doGetNoPass handle
			// all errors with a single catch.
			throw new Exception(e);
		} finally {
			// The body has already been read into a String, so aborting here frees the connection
			// on both success and failure.
			method.abort();
		}
	}
}
