/*
 * Serializable holder for one billing record, with one public field per column of the billing
 * table that BillingDao writes and reads back; toString prints every field for logging.
 */
package com.pingan.wifi;

import java.io.Serializable;

public final class BillingDomain implements Serializable {

	private static final long serialVersionUID = -2708263444502505535L;

	public String cardId;
	
	public String userId;
	
	public String deviceId;
	
	public String os;
	
	public String appVersion;
	
	public String carrier;
	
	public String from;
	
	public String logTime;
	
	/**
	 * Row key that BillingDao matches on when deleting and updating rows.
	 */
	public String id;
	
	public String status;
	
	public String ssid;
	
	public long difference;

	@Override
	public final String toString() {
        return "BillingDomain [cardId=" + cardId + ", userId=" + userId + ", deviceId=" + deviceId
                + ", os=" + os + ", appVersion=" + appVersion + ", carrier=" + carrier + ", from="
                + from + ", logTime=" + logTime + ", id=" + id + ", status=" + status + ", ssid="
                + ssid + ", difference=" + difference + "]";
    }  
}
