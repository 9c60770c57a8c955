package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the device-description upload (code "200": stored).
 */
public class DPUploadUserInfoResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;
}
