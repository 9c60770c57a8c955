package com.pingan.wifi;

import java.io.Serializable;

/**
 * A carrier's portal page as the server describes it: the URL it starts with, the URL a
 * successful login lands on, and the scripts that log in ({cardNum}, {cardPwd} and {areaCode}
 * are filled in), check the page and log out. appid is the carrier id.
 */
public class PortalConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public int appid;
	public String portalUrl;
	public String loginSuccUrl;
	public String loginJs;
	public String isSupportLoginJs;
	public String isLoginSuccJs;
	public String logoutJs;
	public String isLogoutSuccJs;
}
