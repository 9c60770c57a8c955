package com.bw.wftapi.common;

/**
 * What the last connect attempt did, for the login log uploaded after it (times in ms).
 */
public final class LoginState {

	public static String ssid;
	public static int connectType;
	public static long connectStartTime;
	public static long connectEndTime;
	public static int status;
	public static int errorCode;
	public static String positionInfo;
	public static String positionDetail;
	public static String detail;
	public static int loginResult;
	public static long loginTime;
	public static long requestCardTime;
	public static int signal;
	public static String userIp;

	private LoginState() {
	}
}
