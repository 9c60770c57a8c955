package com.pingan.pinganwifi.http.response;

import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the device login: body is the user, Triple-DES encrypted with the request's key;
 * responseBody the decrypted user.
 */
public class LoginResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;

	public String body;
	public LoginResponseBody responseBody;

	public static class LoginResponseBody extends UserData {
		private static final long serialVersionUID = 1L;
	}
}
