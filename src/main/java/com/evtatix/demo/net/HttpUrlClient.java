/*
 * Sends one GET or form-style POST over HttpURLConnection and keeps the body text for later
 * reading through getResult. Each request method opens a fresh connection through openConnection2
 * into the shared connection field. It then follows up to maxRedirects 302 responses by hand and
 * reads the body only on a 200. result is cleared to null before the status is read, so a failed
 * or non-200 call leaves it null and returns false. All per-request state lives in fields, so one
 * instance should serve one request at a time.
 */
package com.evtatix.demo.net;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.evtatix.demo.tools.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpUrlClient {
	
	String logTag = HttpUrlClient.class.getSimpleName();
	/**
	 * Replaced on every openConnection2 call; the request methods and their redirect loops always
	 * act on whichever connection was opened last.
	 */
	private HttpURLConnection connection;
	private String result = null;
	public String lastUrl = null;
	/**
	 * Caps how many 302 hops a request follows; at zero or below the status check is skipped
	 * entirely, the body is never read and both request methods return false.
	 */
	private int maxRedirects = 5;
	public String extraValue = null;
	public String extraInfo = null;
	
	public HttpUrlClient() {
	}
	
	/**
	 * Prepares the connection for both input and output, with 10-second timeouts and form headers.
	 * Errors are only logged, so after a malformed URL the connection field keeps its previous
	 * value (or null), and the caller's next use of it fails inside the caller's own try.
	 */
	private void openConnection2(boolean ssl, String url) {
		try {
			// The ssl flag only chooses the cast applied to the opened connection; which
			// connection class is opened follows the URL scheme.
			if (ssl) {
			    connection = (HttpsURLConnection) NBSInstrumentation.openConnection((new URL(url)).openConnection());
			} else {
				connection = (HttpURLConnection) NBSInstrumentation.openConnection((new URL(url)).openConnection());
			}
		
			// setFollowRedirects is static and changes the default for every HttpURLConnection
			// created afterwards in the process; the per-instance call below covers this
			// connection.
			HttpURLConnection.setFollowRedirects(false);
			
			connection.setDoInput(true);
			connection.setDoOutput(true);
			
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			
			connection.setRequestProperty("Accept-Charset", "UTF-8");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("User-Agent", "CDMA+WLAN");
			
			// Redirects are turned off so the request methods see each 302 themselves and decide
			// how to reissue the request.
			connection.setInstanceFollowRedirects(false);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(logTag, e.toString());
		}
	}
	
	public boolean sendGet(boolean ssl, String url) {
		boolean retval = false;
		try{
			openConnection2(ssl, url);
			
			connection.setRequestMethod("GET");
			connection.connect();
			
			// Cleared before the status is read so that result stays null unless a 200 body is
			// fully read.
			setResult(null);
			int code = connection.getResponseCode();
			if (maxRedirects > 0) {
				int redirects = maxRedirects;
				// Only 302 triggers another hop; any other non-200 code, such as 301, ends the
				// loop and the method returns false. With maxRedirects 5, redirects tests
				// 5,4,3,2,1 as true, giving five hops before the sixth test sees 0 and stops.
				while (code != HttpURLConnection.HTTP_OK && code == HttpURLConnection.HTTP_MOVED_TEMP && redirects-- > 0) {
					String newPath = connection.getHeaderField("Location");

					connection.disconnect();
					
					// The flag for the next hop comes from the Location value itself, so a
					// redirect from https to http is opened without the https cast.
					openConnection2(newPath.startsWith("https://"), newPath);
				    connection.setRequestMethod("GET");
					connection.connect();
				    
				    code = connection.getResponseCode();
				}
				
				if (HttpURLConnection.HTTP_OK == code) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					StringBuffer buff = new StringBuffer();
		            String line = "";
		            setResult("");
		            while ((line = reader.readLine()) != null) {
		                // Each line gets CRLF appended, so a body "a\nb" is stored as
		                // "a\r\nb\r\n".
		                buff.append(line + "\r\n");
		            }
		            setResult(buff.toString());

		            reader.close();
					connection.getInputStream().close();
					connection.disconnect();
					retval = true;
				}
			}
		}catch(Exception ex){
			LogUtil.error(logTag, "sendDataGet exception: " + ex.toString());
			ex.printStackTrace();
		}
		return retval;
	}
	
	/*
		用于直接设定params形成请求串,获取response
	*/
	public boolean sendPost(boolean ssl, String url, String params) {
		boolean retval = false;

		try{
			openConnection2(ssl, url);

			connection.setRequestMethod("POST");
			
			connection.connect();
			
			DataOutputStream writer = new DataOutputStream(connection.getOutputStream());

		    // params is written as-is in the platform default charset, so callers pass an already
		    // URL-encoded form string.
		    writer.write(params.getBytes());
		    writer.flush();
		    writer.close();
			
			setResult(null);
			int code = connection.getResponseCode();
			if (maxRedirects > 0) {
				int redirects = maxRedirects;
				while (code != HttpURLConnection.HTTP_OK && code == HttpURLConnection.HTTP_MOVED_TEMP && redirects-- > 0) {
					String newPath = connection.getHeaderField("Location");

					connection.disconnect();
					
					// Follow-up hops are sent as GET without the params body; the false flag only
					// affects the cast, as the opened class still follows the Location scheme.
					openConnection2(false, newPath);
				    connection.setRequestMethod("GET");
					connection.connect();
				    code = connection.getResponseCode();
				}
				
				if (code == 200) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					StringBuffer buff = new StringBuffer();
		            String line = "";
		            setResult("");
		            while ((line = reader.readLine()) != null) {
		                buff.append(line + "\r\n");
		            }
		            setResult(buff.toString());

		            reader.close();
					connection.getInputStream().close();
					connection.disconnect();
					retval = true;
				}
			}
		}catch(Exception ex){
			// Logs each stack frame as a separate entry instead of printing the trace.
			LogUtil.error(logTag, ex.toString());
			for(StackTraceElement el:ex.getStackTrace()){
				LogUtil.error(logTag, el.toString());
			}
		}
		return retval;
	}

	public String getResult() {
		return result;
	}
	
	public void setResult(String result) {
		this.result = result;
	}
}
