/*
 * Plain data for one connect request, passed to WifiAp.connect.
 */
package com.pingan.wifi;

public final class ApInfo2 {

	/**
	 * 供应商信息
	 */
	public String supplier;

	/**
	 * 连接wifi热点名称
	 */
	public String ssid;

	/**
	 * 密码
	 */
	public String password;

}
