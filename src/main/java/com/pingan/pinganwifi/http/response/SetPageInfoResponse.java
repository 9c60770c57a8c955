package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

/**
 * What the H5 page tells its host about itself: its title and the script to run on back.
 */
public class SetPageInfoResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String backAction;
}
