package com.pingan.wifi;

import java.io.Serializable;

/**
 * A merchant hotspot: its SSID, WPA key and MAC.
 */
public class ApInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ssid = "";
	public String key;
	public String mac;
}
