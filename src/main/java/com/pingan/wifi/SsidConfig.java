package com.pingan.wifi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One SSID of the SSID table: the carriers (supplier ids) that serve it, the SSID to prefer when
 * both are in range, and whether the net may be reached before a card is fetched (white list).
 */
public class SsidConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ssid;
	public String identifier;
	public String priorSsid;
	public boolean isSupportWhiteList;
	public List<String> supplierList = new ArrayList<String>();
}
