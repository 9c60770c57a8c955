package com.zennora.newbridgenet.ct;

/**
 * Result of a roaming engine call; the native WISPr library's int result is the ordinal.
 */
public enum RoamingStatus {
	ROAMING_SUCCESS, ROAMING_FAILURE, ROAMING_NOT_INITIALIZED, ROAMING_ALREADY_LOGIN, ROAMING_NOT_LOGIN,
	ROAMING_NO_NETWORK, ROAMING_AUTH_FAILED, ROAMING_TIMEOUT, ROAMING_NOT_WISPR_SSID, ROAMING_UPDATE_AVAILABLE
}
