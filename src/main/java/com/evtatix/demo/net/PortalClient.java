/*
 * Talks to a portal server over HTTP. sendGet and sendPost fetch a page or submit a form and store
 * the gb2312-decoded body for getResponse. fetchRegions scrapes OPTION entries from a page into a
 * formatted map. Every call rebuilds httpClient through initClient and keeps its request in a
 * field; in finally it aborts that request and shuts the connection manager down, so the client
 * never outlives one call. Redirects are followed automatically, but circular ones are refused.
 * sessionId is private with no setter, so in this class it always reads null.
 */
package com.evtatix.demo.net;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.evtatix.demo.common.util.MapUtil;
import com.evtatix.demo.tools.CodecUtil;
import com.evtatix.demo.tools.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class PortalClient {
	String logTag = PortalClient.class.getSimpleName();
	private String response = null;
	private String sessionId = null;
	public String portalUrl = "https://wlan.ct10000.com/portal/index.do?NasType=Huawei&NasName=BJ-DW-SR-1.M.ME60";
	
	HttpGet getRequest = null;
	HttpPost postRequest = null;
	HttpClient httpClient = null;
	
	
	/**
	 * ssl and port are not read; both schemes are always registered. ConnManagerParams.setTimeout
	 * bounds the wait for a connection from the manager, separate from the connect and socket
	 * timeouts.
	 */
	private void initClient(boolean ssl, int port) {
        HttpParams httpParameters = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParameters, 15000);
        HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
        HttpConnectionParams.setSoTimeout(httpParameters, 15000);
        HttpClientParams.setRedirecting(httpParameters, true);
        HttpProtocolParams.setUserAgent(httpParameters, "CDMA+WLAN");
        HttpProtocolParams.setContentCharset(httpParameters, "utf-8");
        ClientConnectionManager clientConnectionManager = null;
        
        try {        
            SchemeRegistry supportedSchemes = new SchemeRegistry();
            supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            Scheme https= new Scheme("https", new SslSocketFactory(), 443);
            supportedSchemes.register(https);
            clientConnectionManager = new SingleClientConnManager(httpParameters, supportedSchemes);
            httpClient = new DefaultHttpClient(clientConnectionManager, httpParameters);
            // With redirects on and circular redirects disallowed, a chain that revisits a URL
            // makes execute throw, which callers turn into false or the fallback.
            httpClient.getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, false);
        } catch (Exception e) {
        	LogUtil.error(logTag, e.toString());
        }
	}
	

	public String getSessionId() {
		return sessionId;
	}
	
	public void setResponse(String response) {
		this.response = response;
	}
	
	
	/**
	 * Returns true once any response body is read, whatever its status, so a 404 page also counts
	 * as success; the text is then in getResponse.
	 */
	public boolean sendGet(boolean ssl, String url) {
		
		try {
			URI uri = new URI(url);
			
			initClient(ssl, uri.getPort());
			
			getRequest = new HttpGet(uri);
			
			HttpResponse httpResponse = null;
			if(httpClient instanceof HttpClient){
				httpResponse = NBSInstrumentation.execute(httpClient, (HttpUriRequest) getRequest);
			}else{
				httpResponse = httpClient.execute((HttpUriRequest) getRequest);
			}
			
			// The body is decoded as gb2312 regardless of the declared charset. Line breaks are
			// lost because readLine strips them and nothing is appended in their place.
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "gb2312"));

            StringBuffer buffer = new StringBuffer();
            String line = "";
            // Cleared before reading, so a read that throws midway leaves "" rather than the
            // previous response.
            setResponse("");
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            setResponse(buffer.toString());
            return true;
		} catch (Exception e) {
			LogUtil.error(logTag, e.toString());
			return false;
		} finally {
			// Aborting releases the connection even when the body was not fully read, since the
			// reader itself is not closed here.
			if (getRequest != null) {
				getRequest.abort();
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
	}


	public boolean sendPost(boolean ssl, String url, List<NameValuePair> params) {

		try {
			URI uri = new URI(url);
			
			initClient(ssl, uri.getPort());
			
			postRequest = new HttpPost(uri);
			// UrlEncodedFormEntity without a charset argument uses the library default ISO-8859-1,
			// independent of the utf-8 content charset set in initClient.
			postRequest.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse httpResponse = null;
			if(httpClient instanceof HttpClient){
				httpResponse = NBSInstrumentation.execute(httpClient, (HttpUriRequest) postRequest);
			}else{
				httpResponse = httpClient.execute((HttpUriRequest) postRequest);
			}
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "gb2312"));

            StringBuffer buffer = new StringBuffer();
            String line = "";
            setResponse("");
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            setResponse(buffer.toString());

            return true;
		} catch (Exception e) {
			LogUtil.error(logTag, e.toString());
			return false;
		} finally {
			if (postRequest != null) {
				postRequest.abort();
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

	}


	public String getResponse() {
		return response;
	}

	/**
	 * Returns MapUtil.format of a display-name to option-value map, or CodecUtil.fallback when the
	 * page has no OPTION tag or parsing throws. This page is decoded as utf-8, unlike the other
	 * two requests.
	 */
	public String fetchRegions(String url) {
		
		try {
			URI uri = new URI(url);
			
			initClient(false, uri.getPort());
			getRequest = new HttpGet(uri);
			
			HttpResponse httpResponse = null;
			if(httpClient instanceof HttpClient){
				httpResponse = NBSInstrumentation.execute(httpClient, (HttpUriRequest) getRequest);
			}else{
				httpResponse = httpClient.execute((HttpUriRequest) getRequest);
			}
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "utf-8"));

			StringBuffer buffer = new StringBuffer();
			String line = "";
            while ((line = reader.readLine()) != null) {
            	buffer.append(line);
            }
            reader.close();
            
            String source = buffer.toString();
			
			if (source.contains("<OPTION")) {
				int start = source.indexOf("<OPTION");
				// If this marker is missing, end is -1 and substring throws, which lands in the
				// catch and returns the fallback.
				int end = source.indexOf("id=otherUserPwd");
				String sub = source.substring(start, end);
				// Keeps the span from the first "<OPTION" through the last "OPTION" plus 7
				// characters, which ends just after the closing "OPTION>" of the last entry.
				sub = sub.substring(sub.indexOf("<OPTION"), sub.lastIndexOf("OPTION") + 7);
				sub = sub.replace("<OPTION value=all>--请选择开户地--</OPTION>", "");
				// After these replacements an entry such as <OPTION value=x1
				// selected>Region</OPTION> becomes x1>Region</OPTION>. Splitting on </OPTION> and
				// then on > therefore yields the value first and the display name second.
				sub = sub.replace("<OPTION value=", "");
				sub = sub.replace(" selected", "");
				
				String[] items = sub.split("</OPTION>");
				
				Map<String,String> regions = new HashMap<String,String>();
				for (String item: items) {
					String[] units = item.split(">");
					// The display name is the key, so two options with the same name keep only the
					// last value; an item with no '>' throws ArrayIndexOutOfBoundsException and
					// yields the fallback.
					String key = units[1].trim(), value = units[0].trim();
					regions.put(key, value);
				}
				
				return MapUtil.format(regions);
			} else {
				return CodecUtil.fallback();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        	LogUtil.error(logTag, e.toString());
        	StackTraceElement[] es = e.getStackTrace();
        	for (StackTraceElement el:es) {
        		LogUtil.error(logTag, el.toString());
        	}
        	
        	return CodecUtil.fallback();
        } finally {
			if (getRequest != null) {
				getRequest.abort();
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
        }
	}
}
