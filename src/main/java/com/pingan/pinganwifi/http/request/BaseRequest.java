package com.pingan.pinganwifi.http.request;

import com.pingan.wifi.HeaderOwner;

/**
 * A plug-in request whose reply body the server encrypts with p.key (a Triple-DES key the client
 * makes for each request).
 */
public class BaseRequest extends HeaderOwner {

	private static final long serialVersionUID = 1L;

	public Param p = new Param();

	public static class Param implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String key = newKey();
	}

	private static String newKey() {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
		java.security.SecureRandom random = new java.security.SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 24; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}
}
