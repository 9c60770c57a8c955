/*
 * Posts the request to ServerUrls.cardInfoUrl and parses the JSON reply into the type given by
 * CardInfoResponseType. The raw reply is logged. It returns null both when the HTTP call yields no
 * body and when parsing throws.
 */
package com.pingan.pinganwificore.service.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.wifi.CardInfoResponseType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.ServerUrls;

import java.lang.reflect.Type;

public class GetCardInfoService extends Service {

	@Override
	public final ServiceResponse sendRequest(ServiceRequest request) {
		ServiceResponse response = null;

		// Passing the default constants explicitly gives the same 30000 ms timeouts as
		// executeRequest.
		final String resultStr = executeRequestWithTimeouts("POST", ServerUrls.cardInfoUrl, request,
				SET_CONNECTION_TIMEOUT,SET_SOCKET_TIMEOUT);
        LogUtil.log("getCardInfo " + resultStr);
        if (null == resultStr) {
			return null;
        }
		final Type cardInfoResponseType = new CardInfoResponseType(
				this).getType();
		try {
		    response  = (ServiceResponse) (gson instanceof Gson
	                ? NBSGsonInstrumentation.fromJson((Gson) gson, resultStr.toString(), cardInfoResponseType)
	                : gson.fromJson(resultStr.toString(), cardInfoResponseType));
		} catch (Exception e) {
		    // A malformed body or a type mismatch is logged and reported as null, the same as a
		    // network failure.
		    LogUtil.log((Object) "GetCardInfoService JSON解析出错");
		    return null;
		}

		return response;
	}
}
