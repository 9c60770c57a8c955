package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.GetShanghuInfoResponse;
import com.pingan.pinganwificore.service.service.GetShanghuInfoService;

/**
 * The reply type that GetShanghuInfoService parses.
 */
public final class ShanghuInfoResponseType extends TypeToken<GetShanghuInfoResponse> {

	final GetShanghuInfoService service;

	public ShanghuInfoResponseType(GetShanghuInfoService service) {
		super();
		this.service = service;
	}
}
