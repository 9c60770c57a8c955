package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the action-record upload (code "200": stored).
 */
public class DPUploadActionListResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;
}
