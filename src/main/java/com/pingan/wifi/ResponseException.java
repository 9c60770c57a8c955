/*
 * Unchecked exception that carries a raw response string in a public field.
 */
package com.pingan.wifi;

public final class ResponseException extends RuntimeException {

	private static final long serialVersionUID = -1463297754240794743L;

	public String response;

	ResponseException(String response) {
		this.response = response;
	}

}
