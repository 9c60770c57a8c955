package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

/**
 * Result of the hotspot safety check: data 0 safe, 1 no answer, 2 unsafe, 3 error; exparam echoes the check's random value.
 */
public class AntiFishResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;

	public int data;
	public String exparam;
}
