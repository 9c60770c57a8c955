package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.GetPortalInfoResponse;
import com.pingan.pinganwificore.service.service.GetPortalInfoService;

/**
 * The reply type that GetPortalInfoService parses.
 */
public final class PortalInfoResponseType extends TypeToken<GetPortalInfoResponse> {

	final GetPortalInfoService service;

	public PortalInfoResponseType(GetPortalInfoService service) {
		super();
		this.service = service;
	}
}
