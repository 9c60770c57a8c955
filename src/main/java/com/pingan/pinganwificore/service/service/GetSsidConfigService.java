/*
 * Fetches SSID configuration with a GET to ServerUrls.ssidUrl and parses the reply with
 * SsidConfigResponseType. It returns null when the body is missing or parsing fails.
 */
package com.pingan.pinganwificore.service.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.ServerUrls;
import com.pingan.wifi.SsidConfigResponseType;

import java.lang.reflect.Type;

/**
 * 获取SSID配置信息
 * 
 * 
 */
public class GetSsidConfigService extends Service {

	@Override
	public final ServiceResponse sendRequest(ServiceRequest request) {
		ServiceResponse response = null;

		// As a GET, every readable String, long and int field of the request goes into the URL
		// query string.
		final String resultStr = executeRequestWithTimeouts("GET", ServerUrls.ssidUrl, request,
		        SET_CONNECTION_TIMEOUT,SET_SOCKET_TIMEOUT);
        LogUtil.log("GetSsidConfigService " + resultStr);
        if (null == resultStr) {
            return null;
        }
		final Type ssidResponseType = new SsidConfigResponseType(
				this).getType();
		try {
		    response   = (ServiceResponse) (gson instanceof Gson
	                ? NBSGsonInstrumentation.fromJson((Gson) gson, resultStr.toString(), ssidResponseType)
	                : gson.fromJson(resultStr.toString(), ssidResponseType));
		} catch (Exception e) {
            // Here the exception itself is passed to the log, not only a message.
            LogUtil.log("GetSsidConfigService JSON解析出错", e);
		    return null;
		}

		return response;
	}
}
