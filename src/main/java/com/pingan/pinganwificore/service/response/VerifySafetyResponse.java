package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * Safety check reply: code "200" with msg "Y" is safe, exparm echoes the request's.
 */
public class VerifySafetyResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public String exparm;
}
