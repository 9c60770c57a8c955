package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the plug-in login.
 */
public class PlugInLoginResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;

	public String body;
}
