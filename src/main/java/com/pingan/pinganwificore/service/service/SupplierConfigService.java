package com.pingan.pinganwificore.service.service;

import com.google.gson.Gson;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.pinganwificore.service.response.SupplierConfigResponse;
import com.pingan.pinganwificore.service.response.SupplierConfigResponseBody;
import com.pingan.wifi.ConfigManager;
import com.pingan.wifi.DesEdeCipher;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.ServerUrls;

/**
 * Fetches the global (supplier) configuration: POST to globalConfigUrl, whose body is decrypted
 * with the environment's config key, as BillingManager does for its account config.
 */
public class SupplierConfigService extends Service {

	@Override
	public final ServiceResponse sendRequest(ServiceRequest request) {
		String result = executeRequest("POST", ServerUrls.globalConfigUrl, request);
		LogUtil.log("SupplierConfigService " + result);
		if (result == null) {
			return null;
		}
		try {
			SupplierConfigResponse response = gson.fromJson(result, SupplierConfigResponse.class);
			if (response == null || response.body == null) {
				return null;
			}
			String configKey = "stg".equals(ConfigManager.getInstance().getEnvironment())
					? "STG_CONFIG_KEY_PLACEHOLDER" : "PRD_CONFIG_KEY_PLACEHOLDER";
			String plain = DesEdeCipher.decrypt(response.body, configKey);
			response.supplierConfigbody = new Gson().fromJson(plain, SupplierConfigResponseBody.class);
			return response.supplierConfigbody == null ? null : response;
		} catch (Exception e) {
			LogUtil.log("SupplierConfigService JSON解析出错", e);
			return null;
		}
	}
}
