package com.pingan.pinganwificore.service;

import java.io.Serializable;

/**
 * A reply of the WiFi server: code and msg are the server's result, the subclasses add the data.
 */
public class ServiceResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public String code;
	public String msg;
}
