package com.pingan.pinganwifi.http.response;

import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.wifi.BaseSerializable;

/**
 * Reply of the login with an SMS code: body is the user, Triple-DES encrypted with the request's
 * key; data the decrypted user.
 */
public class PlugInLoginWithVerifyCodeResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;

	public String body;
	public UserData data;
}
