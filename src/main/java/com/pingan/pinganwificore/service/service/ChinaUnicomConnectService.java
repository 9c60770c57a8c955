/*
 * Sends the request as a GET to ServerUrls.connectV4Url and turns the JSON reply into a
 * ServiceResponse, using the type from ChinaUnicomConnectTypeToken. A failed request returns null.
 * A parse failure is swallowed and also returns null.
 */
package com.pingan.pinganwificore.service.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.wifi.ChinaUnicomConnectTypeToken;
import com.pingan.wifi.ServerUrls;

import java.lang.reflect.Type;

public class ChinaUnicomConnectService extends Service {
	
	/**
	 * 使用HTTP方式向网络发送请求
	 * @param request 请求
	 */
	@Override
	public final ServiceResponse sendRequest(ServiceRequest request){
		String response = executeRequest("GET",ServerUrls.connectV4Url,request);
		ServiceResponse v4Response = null;
		if (null == response) {
			return null;
		}
		Type responseType = new ChinaUnicomConnectTypeToken(ChinaUnicomConnectService.this).getType();
        try {
            // gson is non-null, so the instrumented fromJson path always runs.
            v4Response = (ServiceResponse) (gson instanceof Gson
                    ? NBSGsonInstrumentation.fromJson((Gson) gson, response.toString(), responseType)
                    : gson.fromJson(response.toString(), responseType));
        } catch (Exception e) {
        }
		return v4Response;
	}



}
