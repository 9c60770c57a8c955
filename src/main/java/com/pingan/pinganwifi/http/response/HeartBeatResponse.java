package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the heart beat: code 200 alive, 602 session expired, 603 logged in on another device.
 */
public class HeartBeatResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;
}
