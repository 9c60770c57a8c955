package com.pingan.wifi;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The SSID table as cached: SSID to its config, and the server time of the last change.
 */
public class SsidCache implements Serializable {

	private static final long serialVersionUID = 1L;

	public long updateTimestamp;
	public HashMap<String, SsidConfig> ssidList = new HashMap<String, SsidConfig>();
}
