package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.ChinaUnicomConnectResponse;
import com.pingan.pinganwificore.service.service.ChinaUnicomConnectService;

/**
 * The reply type that ChinaUnicomConnectService parses.
 */
public final class ChinaUnicomConnectTypeToken extends TypeToken<ChinaUnicomConnectResponse> {

	final ChinaUnicomConnectService service;

	public ChinaUnicomConnectTypeToken(ChinaUnicomConnectService service) {
		super();
		this.service = service;
	}
}
