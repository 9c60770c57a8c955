package com.pingan.wifi;

import java.io.Serializable;

/**
 * A reply of the WiFi plug-in's server: code "200" is success, msg the server's text.
 */
public class BaseSerializable implements Serializable {

	private static final long serialVersionUID = 1L;

	public String code;
	public String msg;
	public boolean success;
}
