/*
 * Forwards portal state changes from a PortConnector to its SDK callback. It uses the same cancel
 * gate as the other connectors: a non-null cancel list without the "PortConnector" tag drops the
 * change with a warning. Connected, Disconnected and ConnectFail are forwarded with the
 * connector's current vendor. Connected is mapped to ConnectedWaitValid, and all other states are
 * ignored.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.connector.port.PortConnector;

import java.util.List;

public final class PortConnectorWifiListener implements PortalStateListener {

    final PortConnector connector;

    public PortConnectorWifiListener(final PortConnector paramPortConnector) {
        connector = paramPortConnector;
    }

    @Override
    public void onStateChange(final WifiState state) {
        final List<String> cancleconnect = PortConnector.getCallback(connector).cancleConnect();
        if (cancleconnect != null && !cancleconnect.contains("PortConnector")) {
            LogUtil.warn(PortConnector.getLogTag(), "cancleconnect called in PortConnector onWifiStateChange --> 截断");
        } else {
            if (state == WifiState.Connected) {
                final WifiSdkCallback callback = PortConnector.getCallback(connector);
                final CarrierType vendor = PortConnector.getCurrentVendor(connector);
                // prepareConnectParam must run before getConnectParam so that the ConnectInfo
                // carries the freshly prepared parameters. The same order holds in each branch
                // below.
                PortConnector.prepareConnectParam(connector);
                callback.onWifiStateChange(vendor, WifiState.ConnectedWaitValid,
                        WifiReason.None, new ConnectInfo("", "", PortConnector.getConnectParam(connector)));
            } else if (state == WifiState.Disconnected) {
                final WifiSdkCallback callback = PortConnector.getCallback(connector);
                final CarrierType vendor = PortConnector.getCurrentVendor(connector);
                PortConnector.prepareConnectParam(connector);
                callback.onWifiStateChange(vendor, WifiState.Disconnected,
                        WifiReason.None, new ConnectInfo("", "", PortConnector.getConnectParam(connector)));
            } else if (state == WifiState.ConnectFail) {
                final WifiSdkCallback callback = PortConnector.getCallback(connector);
                final CarrierType vendor = PortConnector.getCurrentVendor(connector);
                PortConnector.prepareConnectParam(connector);
                callback.onWifiStateChange(vendor, WifiState.ConnectFail,
                        WifiReason.None, new ConnectInfo("", "", PortConnector.getConnectParam(connector)));
            }
        }
    }
}
