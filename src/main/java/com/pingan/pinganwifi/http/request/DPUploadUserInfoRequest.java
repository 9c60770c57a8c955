package com.pingan.pinganwifi.http.request;

import com.pingan.wifi.HeaderOwner;

/**
 * The device description (Base64 of DeviceDto) for the logger server.
 */
public class DPUploadUserInfoRequest extends HeaderOwner {

	private static final long serialVersionUID = 1L;

	public String userSource;
	public String deviceid;
	public String userInfo;
}
