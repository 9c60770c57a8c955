package com.pingan.pinganwifi.http.response;

import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the persist login: body is the user, Triple-DES encrypted with the request's key;
 * userData the decrypted user.
 */
public class PersistLoginResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;

	public String body;
	public UserData userData;
}
