/*
 * Turns simulated login and logout outcome codes into listener state changes for the owner's
 * device. Code 100 gives ConnectedWaitValid, 101 gives ConnectFail, 102 gives Disconnected and 103
 * gives DisconnectFail. Each is sent with an empty ConnectInfo and logged with the device
 * nickname, and other codes are ignored.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

final class SimulatedLoginHandler extends Handler {

    final SimulatedConnector owner;

    SimulatedLoginHandler(final SimulatedConnector paramSimulatedConnector) {
        owner = paramSimulatedConnector;
    }

    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 100:
                LogUtil.debug((Object) ("模拟[" + owner.device.nickname + "]，登录成功！"));
                owner.listener.onWifiStateChange(
                        owner.device,
                        WifiState.ConnectedWaitValid,
                        WifiReason.None,
                        new ConnectInfo("", "", (ConnectDetail) null));
                break;
            case 101:
                LogUtil.debug((Object) ("模拟[" + owner.device.nickname + "]，登录失败！"));
                owner.listener.onWifiStateChange(owner.device, WifiState.ConnectFail, WifiReason.None, new ConnectInfo("", "", (ConnectDetail) null));
                break;
            case 102:
                LogUtil.debug((Object) ("模拟[" + owner.device.nickname + "]，登出成功！"));
                owner.listener.onWifiStateChange(owner.device, WifiState.Disconnected, WifiReason.None, new ConnectInfo("", "", (ConnectDetail) null));
                break;
            case 103:
                LogUtil.debug((Object) ("模拟[" + owner.device.nickname + "]，登出失败！"));
                owner.listener.onWifiStateChange(
                        owner.device,
                        WifiState.DisconnectFail,
                        WifiReason.None,
                        new ConnectInfo("", "", (ConnectDetail) null));
                break;
        }
    }
}
