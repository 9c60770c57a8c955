package com.pingan.wifi;

import java.io.Serializable;

/**
 * One internet card (account) for a carrier hotspot, as handed out by the server.
 * expire is in epoch milliseconds (0 or less: never expires); used is 0 for an unused card.
 */
public class WifiCard implements Serializable {

	private static final long serialVersionUID = 1L;

	public String areaCode;
	public String openKey;
	public String openid;
	public String cardNum;
	public String cardPwd;
	public long timeLen;
	public long expire;
	public String uid;
	public int used;
	public boolean active;

	@Override
	public String toString() {
		return "[cardNum=" + cardNum + ", openid=" + openid + ", expire=" + expire + ", used=" + used + "]";
	}
}
