package com.pingan.pinganwifi.data;

/**
 * Login state of the WiFi user: 0 not logged in, 1 logged in, 2 logged out by a login elsewhere.
 */
public final class LoginData {

	private static int login = 0;

	private LoginData() {
	}

	public static synchronized void setLogin(int state) {
		login = state;
	}

	public static synchronized int getLogin() {
		return login;
	}
}
