/*
 * Restores a saved login through persistLogin on the SSL base URL. If the server reports success,
 * the body is decrypted with the request's key into UserData. Once the outer response has parsed,
 * it is returned even if decryption or parsing later fails, with success forced to false.
 * headerOwner must be a PersistLoginRequest.
 */
package com.pingan.pinganwifi.http.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.pinganwifi.encrypt.Des3;
import com.pingan.pinganwifi.http.request.PersistLoginRequest;
import com.pingan.pinganwifi.http.response.PersistLoginResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.ConfigReader;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;
import com.pingan.wifi.StringUtils;

public class PersistLoginService extends RequestSender {
	@Override
	protected BaseSerializable execute(HeaderOwner headerOwner) {
		BaseSerializable result = null;
		try {
			HttpMethod method = HttpMethod.POST;
			String baseUrl = ConfigReader.getConfig("baseSslUrl");
			String url = baseUrl + "/pawf-core/rest/v5/persistLogin";
			// Timeout values of 5 and 20 seconds.
			String jsonData = request3(method, url, headerOwner, 5*1000,20*1000);
			if (null == jsonData) {
				return null;
			}
			
			Gson g = this.g;
			PersistLoginResponse persistLoginResponse = NBSGsonInstrumentation.fromJson(g,jsonData,
					PersistLoginResponse.class);
			// A null parse result is returned as null.
			if(null == persistLoginResponse){
				return persistLoginResponse;
			}

			// a failure from here on still returns the response, marked as unsuccessful
			result = persistLoginResponse;
			// Only responses flagged successful have their body decrypted.
			if(persistLoginResponse.success){
				String key = ((PersistLoginRequest)headerOwner).p.key;
				String response = Des3.decode(persistLoginResponse.body, key);
				Logger.debug("PersistLogiService body decoded");
				Gson gson = this.g;

				UserData userData = NBSGsonInstrumentation.fromJson(gson,response,UserData.class);
				persistLoginResponse.userData = userData;
				// If UserData parses to null, reading cardInfos throws NullPointerException, which
				// the catch below turns into success = false.
				if (!StringUtils.isEmpty(persistLoginResponse.userData.cardInfos)&& Logger.isDebugEnabled()) {
					Logger.debug("PersistLogiService cardInfos received");
				}
			}
		} catch (Exception e) {
			Logger.warn(e);
			// result is non-null only after the outer response parsed, so a failure before that
			// returns null.
			if(null != result){
				((PersistLoginResponse)result).success = false;
			}
		}

		return result;
	}
}
