/*
 * Base class for services that send a ServiceRequest over HTTP and get the response body back as a
 * string. Subclasses implement sendRequest, usually by calling executeRequest or
 * executeRequestWithTimeouts and then parsing the text with the shared gson. Request parameters
 * come from the request object's own fields through reflection. They are sent as a query string
 * for GET or as a form body for POST. Each call lazily creates httpClient; in finally, cancel()
 * tears it down and the field is cleared, so the next call starts with a fresh client.
 */
package com.pingan.pinganwificore.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.ResourceHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 此类是向服务器发出请求的超类
 */
public abstract  class Service {

	/**
	 * 发送请求并解析响应
	 * @param request
	 * @return
	 */
	 public abstract ServiceResponse sendRequest(ServiceRequest request);

	/**
	 * Timeout in milliseconds
	 */
	public static final int SET_CONNECTION_TIMEOUT = 30000;
	/**
	 * Timeout in milliseconds
	 */
	public static final int SET_SOCKET_TIMEOUT = 30000;
	
	public String REQUEST_TYPE = "POST";
	
	/**
	 * Charset used to decode the body of a 200 response.
	 */
	public String CHARSET = "UTF-8";

	/**
	 * One client per request. It is created lazily, and cancel() shuts down its
	 * connection manager after every request.
	 */
	protected DefaultHttpClient httpClient = null;
	/**
	 * These hold the latest GET and POST so cancel() can abort them. They are not cleared after a
	 * call, so cancel() also sees objects left by earlier requests.
	 */
	protected HttpGet httpGet = null;
	protected HttpPost httpPost = null;
	public Gson gson = new Gson();
	private ResourceHolder resourceHolder = null;
	public String updateVersion = null;

    /**
     * 得到参数列表
     * @param request
     * @return
     */
    private static List<BasicNameValuePair> buildParams(ServiceRequest request) {
        // Only fields declared directly on the concrete request class are read; inherited fields
        // are not. String, long and int fields become name/value pairs. Any other type leaves
        // value null and is dropped, as is a null String. A field that reflection cannot read
        // throws, prints its stack trace and is skipped. Pair order follows getDeclaredFields,
        // which is not specified. Example: String ssid = "a" and int port = 0 give ssid=a and
        // port=0.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        Field[] fields = request.getClass().getDeclaredFields();
        for (Field field : fields) {
            String value = null;
            BasicNameValuePair pair = null;
            try {
                if (field.getType().equals(String.class)) { // 字符型
                    value = (String) field.get(request);
                } else if (field.getType().equals(long.class)) { // 长整型
                    value = field.getLong(request) + "";
                } else if (field.getType().equals(int.class)) { // 整型
                    value = field.getInt(request) + "";
                }
                pair = new BasicNameValuePair(field.getName(), value);
                if(pair.getValue() != null) {
                	params.add(pair);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

	/**
	 * 使用HTTP方式向网络发送请求
	 * @param type 请求类型
	 * @param url 请求Url
	 * @param request 请求
	 */
    public final String executeRequest(String type, String url, ServiceRequest request) {
		// Applies the 30000 ms connection and socket timeouts.
		return executeRequestWithTimeouts(type, url, request, SET_CONNECTION_TIMEOUT, SET_SOCKET_TIMEOUT);
    }

	/**
	 * 使用HTTP方式向网络发送请求,且采用自定义的超时参数
	 */
	public final String executeRequestWithTimeouts(String type, String url, ServiceRequest request, int connTimeout, int socketTimeout)	{
		// Timeouts are set on every call for the client used by that call.
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
		}

		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connTimeout);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), socketTimeout);
		LogUtil.log((Object) ("network_pingan, request URL:" + url)); 
		String result = null;
		try {
			HttpResponse response;
			// Any type other than the exact string "POST", including "post", is sent as GET.
			if (!type.equals("POST")) { //get请求
				LogUtil.log((Object) "network_pingan, Type:GET"); 
				List<BasicNameValuePair> params = buildParams(request);
				// Example: pairs a="x y" and b=5 give "?a=x+y&b=5". With no pairs, the URL ends in
				// a bare "?".
				String s_params = "?";
				for (BasicNameValuePair p : params) {
					if (s_params.length() > 1) {
						s_params += "&";
					}
					String param = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
					s_params += param;
				}
				LogUtil.log((Object) ("network_pingan, s_params=" + s_params)); 
				String requestUrl = url + s_params;
				httpGet = new HttpGet(requestUrl);
				// httpClient is non-null here, so the condition is false and the request goes
				// through NBSInstrumentation.execute.
				response = (null == httpClient || !(httpClient instanceof HttpClient))
						? httpClient.execute(httpGet)
						: NBSInstrumentation.execute(httpClient, httpGet);
			}else {
				LogUtil.logWithTag("network_pingan", "Type:POST"); 
				httpPost = new HttpPost(url);
				
				List<BasicNameValuePair> param = buildParams(request);
				
				// POST sends the same pairs as a UTF-8 form-encoded body instead of a query
				// string.
				httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
				response = (null == httpClient || !(httpClient instanceof HttpClient))
						? httpClient.execute(httpPost)
						: NBSInstrumentation.execute(httpClient, httpPost);
			}
			// Only status 200 yields a body. Any other status, or an exception below, leaves
			// result null, and callers treat null as failure.
			if ((null != response) && (response.getStatusLine().getStatusCode() == 200)) {
				result = EntityUtils.toString(response.getEntity(), CHARSET);
				LogUtil.logWithTag("network_pingan", "charset:"+ CHARSET);
			} else {
				result = null;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
		    cancel();
		    // Clearing the field after cancel() shut its connection manager down makes the next
		    // call build a new client with its own timeouts.
		    httpClient = null;
		}
		
		LogUtil.logWithTag("network_pingan", result);
		return result;
	}

	/**
	 * 取消联网
	 */
	public void cancel(){
		// Each step is guarded, so cancel() can run when nothing has been sent yet or a request
		// has already finished.
		if(httpGet != null && !httpGet.isAborted()){
    		httpGet.abort();
    	}
    	if(httpPost != null && !httpPost.isAborted()){
    		httpPost.abort();
    	}
    	if(resourceHolder != null){
    		resourceHolder.release();
    	}
        if(httpClient != null){
        	httpClient.getConnectionManager().shutdown();
        }
	}

}
