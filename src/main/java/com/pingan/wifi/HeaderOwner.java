package com.pingan.wifi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A request of the WiFi plug-in: its fields are the request's content (sent as JSON), headers
 * the HTTP headers sent with it.
 */
public class HeaderOwner implements Serializable {

	private static final long serialVersionUID = 1L;

	public transient Map<String, String> headers = new HashMap<String, String>();
}
