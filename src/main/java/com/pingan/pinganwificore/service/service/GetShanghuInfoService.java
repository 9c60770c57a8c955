/*
 * Posts to ServerUrls.shopSsidInfoUrl and parses the reply into a GetShanghuInfoResponse through
 * ShanghuInfoResponseType, returning null on failure.
 */
package com.pingan.pinganwificore.service.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.pinganwificore.service.response.GetShanghuInfoResponse;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.ServerUrls;
import com.pingan.wifi.ShanghuInfoResponseType;

import java.lang.reflect.Type;

public class GetShanghuInfoService extends Service {

	@Override
	public final ServiceResponse sendRequest(ServiceRequest request) {
		GetShanghuInfoResponse response = null;

		final String resultStr = executeRequestWithTimeouts("POST", ServerUrls.shopSsidInfoUrl, request,
				SET_CONNECTION_TIMEOUT,SET_SOCKET_TIMEOUT);
        LogUtil.log("GetCommerceUserInfoService " + resultStr);
		// resultStr is not checked for null. A null reply throws at resultStr.toString() inside
		// the try, so it is logged as a parse error and returns null, like a bad JSON body.
		final Type shanghuInfoResponseType = new ShanghuInfoResponseType(
				this).getType();
		try {
		    // If the parsed object is not a GetShanghuInfoResponse, the cast throws inside the try
		    // and the method returns null.
		    response = (GetShanghuInfoResponse) (gson instanceof Gson
	                ? NBSGsonInstrumentation.fromJson((Gson) gson, resultStr.toString(), shanghuInfoResponseType)
	                : gson.fromJson(resultStr.toString(), shanghuInfoResponseType));
		} catch (Exception e) {
		    LogUtil.log((Object) "GetCommerceUserInfoService JSON解析出错");
		    return null;
		}

		return response;
	}

}
