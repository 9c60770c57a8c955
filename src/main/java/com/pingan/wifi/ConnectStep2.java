package com.pingan.wifi;

/**
 * The step of a connect in progress (the SDK's sub state).
 */
public enum ConnectStep2 {
	None, ConnectionWaitFindWifi, ConnectionWaitConnectWifi, ConnectionWaitDisconnectWifi,
	ConnectionUserSsid, ConnectionWifiLogin, ConnectionWaitNetCheck, ConnectionNetCheck,
	ShanghuConnector, WifiinConnector, BeiWeiConnector
}
