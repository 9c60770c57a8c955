// Stand-in for the China Telecom (ChinaNet) WiFi dialer library's CtWifiApi: only the listener
// interface that the WiFi code implements; no dialer runs here, so no listener is ever called.
package com.akazam.api.ctwifi;

public class CtWifiApi {
    public interface IDialerListener {
        void onCheckChinaNetResult(int result);

        void onConnectionLost();

        void onLicenceStateMessage(int licenceState);

        void onLoginResult(int result);

        void onLoginStatusMessage(int code, int step, int totalStep);

        void onLogoutStatusMessage(int logoutState);
    }
}
