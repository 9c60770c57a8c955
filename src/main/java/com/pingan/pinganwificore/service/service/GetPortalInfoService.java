/*
 * Posts to ServerUrls.portalInfoUrl with the default timeouts, logs the raw reply and parses it
 * into a ServiceResponse using PortalInfoResponseType. A missing body returns null before parsing
 * is tried. A parse exception is logged and also returns null.
 */
package com.pingan.pinganwificore.service.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.PortalInfoResponseType;
import com.pingan.wifi.ServerUrls;

import java.lang.reflect.Type;

/**
 * 获取portal信息
 *
 */
public class GetPortalInfoService extends Service {

    /**
     * 使用HTTP方式向网络发送请求
     * 
     * @param request 请求
     */
    @Override
    public final ServiceResponse sendRequest(ServiceRequest request) {
        final String response = executeRequestWithTimeouts("POST",
                ServerUrls.portalInfoUrl, request, SET_CONNECTION_TIMEOUT,SET_SOCKET_TIMEOUT);// 查询portal信息
        LogUtil.log("getPortalInfo " + response);

        if (null == response) {
            return null;
        }
        Type responseType = new PortalInfoResponseType(GetPortalInfoService.this).getType();

        try {
        	// The return sits inside the try, so the success log appears only when both fromJson
        	// and the cast succeed.
        	ServiceResponse obj = (ServiceResponse) (gson instanceof Gson
	                ? NBSGsonInstrumentation.fromJson((Gson) gson, response.toString(), responseType)
	                : gson.fromJson(response.toString(), responseType));
            LogUtil.log("getPortalInfo obj = success");
        	return obj;
        } catch (Exception e) {
            LogUtil.log((Object) "GetPortalInfoService JSON解析出错");
        	return null;
        }

    }

}
