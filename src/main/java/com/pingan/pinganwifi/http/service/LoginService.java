/*
 * Sends a login validation POST and returns a LoginResponse whose encrypted body is decrypted with
 * the key carried by the request. The decrypted JSON is parsed into responseBody. headerOwner must
 * be a LoginRequest, since its p.key supplies the Des3 key.
 */
package com.pingan.pinganwifi.http.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwifi.encrypt.Des3;
import com.pingan.pinganwifi.http.request.LoginRequest;
import com.pingan.pinganwifi.http.response.LoginResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

/**
 *  实现登录逻辑的接口服务
 *
 * */

public class LoginService extends RequestSender {
	/**
	 * A fixed URL, not read from ConfigReader.
	 */
	private String url = "http://test-service.example:51083/pawf-open/rest/open/logger/commonValidationMsg";

	@Override
	protected BaseSerializable execute(
            HeaderOwner headerOwner) {
		BaseSerializable result = null;
		try{
			String jsonData = request(HttpMethod.POST,
					url,
					headerOwner);
			if (null == jsonData) {
				return null;
			}
			Gson g = this.g;
			LoginResponse loginResponse = NBSGsonInstrumentation.fromJson(g,jsonData,
					LoginResponse.class);

			if(null != loginResponse && null != loginResponse.body){
				// Any other HeaderOwner type throws ClassCastException here, which is caught below
				// and leaves result null.
				String key = ((LoginRequest) headerOwner).p.key;
				String responseBody = Des3.decode(loginResponse.body, key);
				LoginResponse.LoginResponseBody loginResponseBody = NBSGsonInstrumentation.fromJson(g,responseBody,
						LoginResponse.LoginResponseBody.class);
				// If the decrypted text parses to null, responseBody stays unset but the outer
				// response is still returned.
				if(null != loginResponseBody){
					loginResponse.responseBody = loginResponseBody;
				}
			}
			result = loginResponse;
		}catch (Exception e){
			Logger.warn(e);
		}
	
		return result;
	}
}
