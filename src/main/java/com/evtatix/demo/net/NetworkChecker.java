/*
 * Decides whether the device has working internet by fetching a fixed page without following
 * redirects and scanning its text, falling back to PingUtil.ping. It also posts encoded payloads
 * through sendPost. Both paths rebuild the single static httpClient through initFastClient or
 * initClient before each request, so the client is shared by every instance and thread. probeUrl
 * chases 302 Location headers itself and carries a visited set, so a redirect loop ends instead of
 * recursing forever. Payload encoding and decoding go through CodecUtil, and the mode is chosen by
 * a "?gzip" marker in the URL.
 */
package com.evtatix.demo.net;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.evtatix.demo.common.util.PingUtil;
import com.evtatix.demo.tools.CodecUtil;
import com.evtatix.demo.tools.LogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class NetworkChecker {
	static String logTag = NetworkChecker.class.getSimpleName();
	/**
	 * Static, so all NetworkChecker instances and threads share it; each init call replaces it,
	 * and probeUrl shuts its connection manager down afterwards, so it is usable only between an
	 * init and that shutdown.
	 */
	static HttpClient httpClient = null;
	
	/**
	 * Same setup as initClient but with 5-second timeouts for quick probes; ssl and port are not
	 * read, as http on 80 and https on 443 are always registered. If building the schemes throws,
	 * httpClient keeps its previous value.
	 */
	private void initFastClient(boolean ssl, int port) {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
        HttpConnectionParams.setSoTimeout(httpParameters, 5000);
        HttpClientParams.setRedirecting(httpParameters, false);
        HttpProtocolParams.setUserAgent(httpParameters, "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.56.5 (KHTML, like Gecko) Version/5.1.6 Safari/534.56.5");
        ClientConnectionManager clientConnectionManager = null;
        
        try {        
            SchemeRegistry supportedSchemes = new SchemeRegistry();
            supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            Scheme https= new Scheme("https", new SslSocketFactory(), 443);
            supportedSchemes.register(https);
            clientConnectionManager = new SingleClientConnManager(httpParameters, supportedSchemes);
            httpClient = new DefaultHttpClient(clientConnectionManager, httpParameters);
        } catch (Exception e) {
        	LogUtil.error(logTag, e.toString());
        }
	}
	
	/**
	 * 15-second variant used for payload posts; redirects are disabled here too, so a 3xx response
	 * body reaches sendPost and is decoded like any other reply.
	 */
	private void initClient(boolean ssl, int port) {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
        HttpConnectionParams.setSoTimeout(httpParameters, 15000);
        HttpClientParams.setRedirecting(httpParameters, false);
        HttpProtocolParams.setUserAgent(httpParameters, "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.56.5 (KHTML, like Gecko) Version/5.1.6 Safari/534.56.5");
        ClientConnectionManager clientConnectionManager = null;
        
        try {        
            SchemeRegistry supportedSchemes = new SchemeRegistry();
            supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            Scheme https= new Scheme("https", new SslSocketFactory(), 443);
            supportedSchemes.register(https);
            clientConnectionManager = new SingleClientConnManager(httpParameters, supportedSchemes);
            httpClient = new DefaultHttpClient(clientConnectionManager, httpParameters);
        } catch (Exception e) {
        	LogUtil.error(logTag, e.toString());
        }
	}
	
	
	/*
	 *	return status code; 200: navigatable
	 */
	public int probeUrl(String url, Boolean gbk) {
		return probeUrl(url, gbk, new HashSet<String>());
	}

	/**
	 * Returns the final HTTP status, or -1 on any exception. The visited set is shared across
	 * recursive calls: if A redirects to B and B back to A, the second hop finds A already
	 * visited, skips recursion and keeps 302 (or the gbk verdict).
	 */
	private int probeUrl(String url, Boolean gbk, Set<String> visited) {
		int code = -1;
		visited.add(url);
		try {
			URI uri = new URI(url);
			
			initFastClient(false, uri.getPort());
			
			BasicHttpParams httpParamsHtp = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParamsHtp, 2000);
			HttpConnectionParams.setSoTimeout(httpParamsHtp, 2000);
	        HttpGet request = new HttpGet(uri);
	        
	        HttpResponse httpResponse = null;
			if(httpClient instanceof HttpClient){
				httpResponse = NBSInstrumentation.execute(httpClient, (HttpUriRequest) request);
			}else{
				httpResponse = httpClient.execute((HttpUriRequest) request);
			}
	        
	   		// The body is read before the status is checked, so source is available to the gbk
	   		// text check below even on a redirect.
	   		String source = EntityUtils.toString(httpResponse.getEntity());
	   		
	   		code = httpResponse.getStatusLine().getStatusCode();
	   		if (code == 302) {
	   			Header[] headers = httpResponse.getHeaders("location");
	   			// Only the first Location header is followed; a missing header or an already
	   			// visited target falls through with code still 302.
	   			if (headers != null && headers.length > 0 && headers.length != 0 && !visited.contains(headers[0].getValue())) {
	   				
	   				// The recursive call builds a new httpClient, so when this frame's finally
	   				// runs it shuts down the client created by the deepest call, not the one this
	   				// frame used.
	   				return probeUrl(headers[0].getValue(), gbk, visited);
	   				
	   			}
	   		}
	   		
	   		// With gbk true the status code is overwritten and success depends only on the page
	   		// text: 200 if either marker is found at an index above 0, else -1. A 500 page
	   		// containing a marker still yields 200, while a 200 page without either marker yields
	   		// -1.
	   		if (gbk) {
	   			int idx = -1;
	   			code = (idx = source.indexOf("news.baidu.com")) > 0?200:-1;
	   			if (code != 200) {
	   				code = (idx = source.indexOf("m.baidu.com/news")) > 0?200:-1;
	   			}
	   		}
	   		
	   		return code;
		} catch (UnknownHostException e) {
			LogUtil.error(logTag, e.toString());
			code = -1;
		} catch (Exception e) {
			LogUtil.error(logTag, e.toString());
			code = -1;
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return code;
	}

	/**
	 * Encodes params with CodecUtil, posts them, and decodes the reply the same way, using the
	 * compressed mode when the URL contains "?gzip". Returns the decoded text, null for an empty
	 * body, or "" after any exception, so callers must tell null and "" apart.
	 */
	public String sendPost(boolean ssl,String url, String params) {
		
		String paramsstr = "";
		// A null url takes the plain branch here but then fails at new URI, so the method returns
		// "".
		if (url != null && url.contains("?gzip")) {
			paramsstr = CodecUtil.encode(params,true);
		} else {
			paramsstr = CodecUtil.encode(params,false);
		}
		
		String responseMessage = "";
		LogUtil.error(logTag, "sendDataPost params=="+paramsstr);
		try {
			URI uri = new URI(url);
			
			initClient(ssl, uri.getPort());
			
			HttpPost postRequest = new HttpPost(uri);
			// An empty encoded payload sends a POST with no entity at all.
			if (paramsstr.length() > 0) {
				postRequest.setEntity(
			                new ByteArrayEntity(paramsstr.toString().getBytes()));
			}
			
			HttpResponse httpResponse = null;
			if(httpClient instanceof HttpClient){
				httpResponse = NBSInstrumentation.execute(httpClient, (HttpUriRequest) postRequest);
			}else{
				httpResponse = httpClient.execute((HttpUriRequest) postRequest);
			}
			
			responseMessage = EntityUtils.toString(httpResponse.getEntity());
			LogUtil.error("response data:", responseMessage.toString());
			if(responseMessage != null && !"".equals(responseMessage)){
				if (url != null && url.contains("?gzip")) {
					return CodecUtil.decode(responseMessage.toString(),true);
				} else {
					return CodecUtil.decode(responseMessage.toString(),false);
				}
			}else{
				return null;
			}

		} catch (ConnectException e) {
			LogUtil.error(logTag, e.toString());
		} catch (SSLException e){
			LogUtil.error(logTag, e.toString());
		} catch (SocketTimeoutException e) {
			LogUtil.error(logTag, e.toString());
		} catch (UnknownHostException e){
			LogUtil.error(logTag, e.toString());
		} catch (Exception e) {
			LogUtil.error(logTag, e.toString());
		}
		return "";
	}
	
	/**
	 * Because probeUrl runs in text mode, a page that answers 200 without either marker counts as
	 * offline here unless the ping reports 0.
	 */
	public boolean isOnline() {
		int code = probeUrl("http://www.baidu.com", true);
		boolean byUrl = code == 200;
		
		// ping only when the page probe failed
		boolean online = byUrl || PingUtil.ping("baidu.com") == 0;

		return online;
	}
	
	/**
	 * Gives the same verdict as isOnline, but the ping always runs even when the probe already
	 * succeeded. The timestamp logs before and after let the check's duration be read from the
	 * log.
	 */
	public boolean checkConnection() {
		boolean netWorkStatus = true;
		LogUtil.debug(logTag, System.currentTimeMillis()+"");
		int statusCode = probeUrl("http://www.baidu.com", true);
        LogUtil.debug(logTag, "isNetWorkConn2  code="+statusCode);
  		int t = PingUtil.ping("baidu.com");
        if (statusCode == 200 || t == 0) {
        	LogUtil.debug(logTag, System.currentTimeMillis()+"");
        } else {
        	LogUtil.debug(logTag, System.currentTimeMillis()+"");
            netWorkStatus = false;
        }
        return netWorkStatus;
	}
}
