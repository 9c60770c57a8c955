package com.pingan.pinganwifi.http.request;

import com.pingan.wifi.HeaderOwner;

/**
 * A batch of stored action records (Base64 each) for the logger server.
 */
public class DPUploadActionListRequest extends HeaderOwner {

	private static final long serialVersionUID = 1L;

	public String userSource;
	public String deviceid;
	public String actionStr;
}
