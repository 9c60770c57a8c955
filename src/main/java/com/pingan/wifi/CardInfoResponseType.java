package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.service.response.GetCardInfoResponse;
import com.pingan.pinganwificore.service.service.GetCardInfoService;

/**
 * The reply type that GetCardInfoService parses.
 */
public final class CardInfoResponseType extends TypeToken<GetCardInfoResponse> {

	final GetCardInfoService service;

	public CardInfoResponseType(GetCardInfoService service) {
		super();
		this.service = service;
	}
}
