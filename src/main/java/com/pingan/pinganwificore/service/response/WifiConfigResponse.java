package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A local SSID to carrier table (wifi_config.json), laid over the server's SSID table.
 */
public class WifiConfigResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public List<WifiConfig> body = new ArrayList<WifiConfig>();

	public static class WifiConfig implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String ssid;
		public String wifiType;
	}
}
