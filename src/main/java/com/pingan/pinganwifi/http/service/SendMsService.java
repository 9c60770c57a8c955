/*
 * Sends a POST to the fixed path under the configured "baseSslUrl" base and turns the reply body
 * into a SendMsResponse using the inherited gson. Any exception is logged and swallowed, so the
 * caller gets null for a failed request and for an empty body alike.
 */
package com.pingan.pinganwifi.http.service;

import com.pingan.pinganwifi.http.response.SendMsResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.ConfigReader;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

public class SendMsService extends RequestSender {

	@Override
	protected BaseSerializable execute(HeaderOwner request) {
		SendMsResponse response = null;
		try {
			HttpMethod method = HttpMethod.POST;
			String baseUrl = ConfigReader.getConfig("baseSslUrl");
			String urlPath = "/pawf-core/rest/sendMsgV4";
			String responsStr = request3(method, baseUrl + urlPath, request, 5000, 10000);
			if (responsStr != null) {
				response = gson.fromJson(responsStr, SendMsResponse.class);
			}
		} catch (Exception e) {
			Logger.warn(e);
		}
		return response;
	}
}
