package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * Whether the internet answered through the current network.
 */
public class CheckNetResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	private boolean hasNet;

	public boolean isHasNet() {
		return hasNet;
	}

	public void setHasNet(boolean hasNet) {
		this.hasNet = hasNet;
	}
}
