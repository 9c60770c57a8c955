package com.pingan.pinganwifi.data.user;

import java.io.Serializable;

/**
 * The logged-in WiFi user: the server session (jsessionid), the token a persist login sends, and
 * the user's cards (cardInfos, DesEde-encrypted with securityKey).
 */
public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	public String userNum;
	public String openid;
	public String jsessionid;
	public String cardInfos;
	public String securityKey;
	public LoginToken loginToken;

	public static class LoginToken implements Serializable {
		private static final long serialVersionUID = 1L;
		public String loginToken;
	}
}
