package com.bw.wftapi;

import com.bw.wftapi.common.SsidRegistry;

import java.util.Arrays;

public final class SessionState {

	private static SessionState instance;
	private static org.apache.http.client.HttpClient httpClient;
	
	private String csid;
	
	/**
	 * 用户openId
	 */
	private String openId;
	
	/**
	 * 用户openKey
	 */
	private String openKey;
	
	private String token;
	
	/**
	 * 经度
	 */
	private double longitude;
	
	/**
	 * 纬度
	 */
	private double latitude;
	
	/**
	 * 当前连接的热点
	 */
	private String ssid;
	
	private long lastTime;
	
	public final long getLastTime() {
		return lastTime;
	}

	public final void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	/** The HTTP client of the BeiWei server calls, shared by all of them. */
	public static synchronized org.apache.http.client.HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = com.bw.wftapi.operator.net.WifiCardRequester.createHttpClient();
		}
		return httpClient;
	}

	public static SessionState getInstance(){
		if(instance == null){
			instance = new SessionState();
		}
		return instance;
	}
	
	public static boolean isSupportedSsid(String ssid){
		return ssid == null ? false : Arrays.asList(SsidRegistry
				.getSupportSsid()).contains(ssid.toLowerCase());
	}

	public final String getSsid() {
		return ssid;
	}

	public final void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public final String getCsid() {
		return csid;
	}

	public final void setCsid(String csid) {
		this.csid = csid;
	}

	public final String getOpenId() {
		return openId;
	}

	public final void setOpenId(String openId) {
		this.openId = openId;
	}

	public final String getOpenKey() {
		return openKey;
	}

	public final void setOpenKey(String openKey) {
		this.openKey = openKey;
	}

	public final String getToken() {
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
