/*
 * States delivered to WifiStateListener; each callback reports the success or failure constant of
 * its stage, such as GetCardInfoSuccess or ConnectFail, and they are compared by identity.
 */
package com.pingan.wifi;

public enum WifiState
{
  SdkReady, Available, WifiScan, NotAvailable, Connecting, StartConnect, StartConnectToAp, StartLoginNetCheck, LoginNetCheckSuccess, LoginNetCheckFail, StartLogin, ConnectedWaitValid, Connected, ConnectedWithoutLogin, ConnectLost, ConnectFail, StartDisConnect, Disconnected, DisconnectFail, HasConnected, WifiConnected, WifiDisconnected, WifiOpened, WifiClosed, WifiDisabled, WifiEnabled, WifiNotOpen, WifiOpenFail, NetCheckSuccess, GetCardInfoSuccess, GetPortalInfoSuccess, GetCardInfoFail, GetPortalInfoFail, NoValidCardInfo, CardError, NotSetCardInfo, NotPersistLogin, WifiSearchFail, NetCheckFail, StartGetCardInfo, GetShanghuInfoSuccess;
}
