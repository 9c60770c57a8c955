/*
 * Sends GET and form POST requests with a caller-chosen charset and user agent, keeps the body
 * text in result, and carries one session cookie from a GET to later POSTs. sendGet copies a
 * JSESSIONID or PHPSESSID pair from Set-Cookie headers into cookie, and sendPost sends it back as
 * a Cookie header. A GET must therefore come before the POST for a session to carry over. Each
 * call builds a fresh httpClient and shuts its manager down in finally, so no cookie store
 * survives between calls; the cookie field is the only session link.
 */
package com.evtatix.demo.net;

import android.net.http.AndroidHttpClient;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.evtatix.demo.tools.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class SessionHttpClient {
	
	String logTag = SessionHttpClient.class.getSimpleName();
	private String cookie = null;
	private String result = null;
	
	public static final String JSESSIONID_PREFIX =  "JSESSIONID=";
	public static final String PHPSESSID_PREFIX =  "PHPSESSID=";
	
	HttpGet getRequest = null;
	HttpPost postRequest = null;
	HttpClient httpClient = null;
	AndroidHttpClient androidClient = null;
	
	/**
	 * ssl and port are not read. Redirects are followed and circular ones allowed, so only the
	 * library's redirect limit stops a loop.
	 */
	private void initClient(boolean ssl, int port, String encoding, String agent) {
        HttpParams httpParameters = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParameters, 15000);
        HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
        HttpConnectionParams.setSoTimeout(httpParameters, 15000);
        HttpClientParams.setRedirecting(httpParameters, true);
        HttpProtocolParams.setUserAgent(httpParameters, agent);
        // The same encoding also decodes the response in both methods and encodes sendPost's form,
        // so an unknown charset name makes those calls throw and return false.
        HttpProtocolParams.setContentCharset(httpParameters, encoding);
        ClientConnectionManager clientConnectionManager = null;
        
        try {        
            SchemeRegistry supportedSchemes = new SchemeRegistry();
            supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            Scheme https= new Scheme("https", new SslSocketFactory(), 443);
            supportedSchemes.register(https);
            clientConnectionManager = new SingleClientConnManager(httpParameters, supportedSchemes);
            httpClient = new DefaultHttpClient(clientConnectionManager, httpParameters);
            httpClient.getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
        } catch (Exception e) {
        	LogUtil.error(logTag, e.toString());
        }
	}
	

	public String getResult() {
		return result;
	}
	
	public void setResult(String content) {
		this.result = content;
	}
	
	
	/**
	 * Returns true once a body is read and cookies are scanned, regardless of HTTP status. Returns
	 * false on any exception, leaving result as "" if reading had begun.
	 */
	public boolean sendGet(boolean secure, String url, String encoding, String agent) {
		
		try {
			URI uri = new URI(url);
			
			initClient(secure, uri.getPort(), encoding, agent);
			
			getRequest = new HttpGet(uri);
			
			HttpResponse httpResponse = null;
			if(httpClient instanceof HttpClient){
				httpResponse = NBSInstrumentation.execute(httpClient, (HttpUriRequest) getRequest);
			}else{
				httpResponse = httpClient.execute((HttpUriRequest) getRequest);
			}
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), encoding));

            StringBuffer buffer = new StringBuffer();
            String line = "";
            setResult("");
            while ((line = reader.readLine()) != null) {
                // Each line gets CRLF appended, so any non-empty stored text ends with CRLF.
                buffer.append(line + "\r\n");
            }
            setResult(buffer.toString());

            Header[] headers = httpResponse.getHeaders("Set-Cookie"); //回写cookie
			for (Header header: headers) {
				if (header.getName().equalsIgnoreCase("Set-Cookie")) {
					// Within one header the first session pair wins, but a later header with
					// another pair overwrites cookie, so the last one seen is kept; "a=1;
					// JSESSIONID=abc; Path=/" stores "JSESSIONID=abc". If no header carries a
					// pair, the previous cookie stays.
					String[] values = header.getValue().split(";");
					for (String value: values) {
						if (value.trim().startsWith(JSESSIONID_PREFIX) 
								|| value.trim().startsWith(PHPSESSID_PREFIX)) {
							setCookie(value.trim());
							break;
						}
					}
				}
			}
            
            return true;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(logTag, e.toString());
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return false;
	}


	public boolean sendPost(boolean secure, String url, List<NameValuePair> params, String encoding, String agent) {

		try {
			URI uri = new URI(url);
			
			initClient(secure, uri.getPort(), encoding, agent);
			
			postRequest = new HttpPost(uri);
			// A null or empty cookie sends no Cookie header; only the single session pair is sent,
			// never other cookies from the GET.
			if (getCookie() != null && !getCookie().equals("")) {
				postRequest.addHeader("Cookie", getCookie());
			}
			
			// Form fields are encoded with the caller's encoding, matching the content charset set
			// in initClient.
			postRequest.setEntity(new UrlEncodedFormEntity(params, encoding));

			HttpResponse httpResponse = null;
			if(httpClient instanceof HttpClient){
				httpResponse = NBSInstrumentation.execute(httpClient, (HttpUriRequest) postRequest);
			}else{
				httpResponse = httpClient.execute((HttpUriRequest) postRequest);
			}
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), encoding));

            StringBuffer buffer = new StringBuffer();
            String line = "";
            setResult("");
            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\r\n");
            }
            setResult(buffer.toString());

            return true;
		} catch (Exception e) {
			LogUtil.error(logTag, e.toString());
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		return false;
	}

	/**
	 * Holds the last session pair captured by sendGet or passed to setCookie, so a caller can seed
	 * it to reuse a session in another instance.
	 */
	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}
}
