package com.pingan.wifi;

/**
 * Why a WiFi state changed.
 */
public enum WifiReason {
	None, CardExpire, ConnectApTimeout, ConnectingDoubleState, ConnectionWifiLogin, GetCardFail,
	GetCardFailNetworkError, GetConnectIpFail, LoginToSupplier, NetFail, NetSuccess, NoSupportedAp,
	NoValidCard, NoValidConnector, NoValidLoginInfo, NotSetCardInfo, OpenWifiTimeout,
	RequestBdLocationData, SsidNotExists, WifiLoginLost, WifiLoginTimeout
}
