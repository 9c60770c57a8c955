package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.wifi.PortalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The portal pages the server knows, with the scripts that log in and out on them.
 */
public class GetPortalInfoResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public List<PortalConfig> body = new ArrayList<PortalConfig>();
}
