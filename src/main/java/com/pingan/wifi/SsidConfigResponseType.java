package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.GetSsidConfigResponse;
import com.pingan.pinganwificore.service.service.GetSsidConfigService;

/**
 * The reply type that GetSsidConfigService parses.
 */
public final class SsidConfigResponseType extends TypeToken<GetSsidConfigResponse> {

	final GetSsidConfigService service;

	public SsidConfigResponseType(GetSsidConfigService service) {
		super();
		this.service = service;
	}
}
