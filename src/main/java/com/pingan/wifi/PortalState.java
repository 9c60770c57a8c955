package com.pingan.wifi;

/**
 * Where the portal web page login stands.
 */
public enum PortalState {
	None, WaitJumpToLogin, WaitSupportLoginCheck, WaitLogin, WaitLoginSuccCheck, WaitLogout, WaitLogoutSuccCheck
}
