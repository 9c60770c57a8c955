/*
 * Sends the request as a GET to ServerUrls.disconnectUrl and parses the JSON reply with the type
 * from ChinaUnicomDisconnectTypeToken. It returns null when the HTTP call gives no body or when
 * parsing fails.
 */
package com.pingan.pinganwificore.service.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.wifi.ChinaUnicomDisconnectTypeToken;
import com.pingan.wifi.ServerUrls;

import java.lang.reflect.Type;

public class ChinaUnicomDisconnectService extends Service {

	@Override
	public final ServiceResponse sendRequest(ServiceRequest request) {
		final String response = executeRequest("GET",ServerUrls.disconnectUrl,request);
		ServiceResponse v4Response = null;
		// A null body means executeRequest saw a non-200 status or a network failure.
		if (null == response) {
			return null;
		}
		Type responseType = new ChinaUnicomDisconnectTypeToken(ChinaUnicomDisconnectService.this).getType();
		try {
		    // Parse exceptions are caught without logging, which leaves v4Response null.
		    v4Response = (ServiceResponse) (gson instanceof Gson
	                ? NBSGsonInstrumentation.fromJson((Gson) gson, response.toString(), responseType)
	                : gson.fromJson(response.toString(), responseType));
        } catch (Exception e) {
        }

		return v4Response;
	}

}
