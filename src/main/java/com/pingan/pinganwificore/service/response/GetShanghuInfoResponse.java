package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * Merchant hotspot keys: ssinfos is a DesEde-encrypted JSON array of GetShanghuResponse.
 */
public class GetShanghuInfoResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public String ssinfos;
}
