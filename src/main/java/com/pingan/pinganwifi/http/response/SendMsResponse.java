package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the SMS code request.
 */
public class SendMsResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;
}
