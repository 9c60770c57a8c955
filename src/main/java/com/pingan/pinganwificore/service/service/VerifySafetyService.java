package com.pingan.pinganwificore.service.service;

import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.pinganwificore.service.response.VerifySafetyResponse;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.ServerUrls;

/**
 * Asks the server whether the current hotspot is safe: POST of the request's fields to
 * verifySafetyUrl, reply parsed as VerifySafetyResponse (null on failure).
 */
public class VerifySafetyService extends Service {

	@Override
	public final ServiceResponse sendRequest(ServiceRequest request) {
		String result = executeRequest("POST", ServerUrls.verifySafetyUrl, request);
		LogUtil.log("VerifySafetyService " + result);
		if (result == null) {
			return null;
		}
		try {
			return gson.fromJson(result, VerifySafetyResponse.class);
		} catch (Exception e) {
			LogUtil.log("VerifySafetyService JSON解析出错", e);
			return null;
		}
	}
}
