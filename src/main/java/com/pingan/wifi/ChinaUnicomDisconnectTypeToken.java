package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.ChinaUnicomConnectResponse;
import com.pingan.pinganwificore.service.service.ChinaUnicomDisconnectService;

/**
 * The reply type that ChinaUnicomDisconnectService parses.
 */
public final class ChinaUnicomDisconnectTypeToken extends TypeToken<ChinaUnicomConnectResponse> {

	final ChinaUnicomDisconnectService service;

	public ChinaUnicomDisconnectTypeToken(ChinaUnicomDisconnectService service) {
		super();
		this.service = service;
	}
}
