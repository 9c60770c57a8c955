// Stand-in for the China Telecom (ChinaNet) WiFi dialer library's CtWifiApi. The dialer checks its
// certificate (licence) before it logs in; no licence can be checked here, so every login reports
// the licence state 54 (check failed) and then a refused login: no portal is reached, no session
// is opened, isLogined() stays false and a logout finds no session.
package com.akazam.api.ctwifi;

import android.content.Context;

public class CtWifiApi {
    /** licence state (onLicenceStateMessage): the certificate check failed */
    public static final int LICENCE_CHECK_FAILED = 54;

    /** login result (onLoginResult, getStatusMsg): refused */
    public static final int LOGIN_REFUSED = 1;

    /** logout state (onLogoutStatusMessage): failed, there is no session */
    public static final int LOGOUT_FAIL = 102;

    private final IDialerListener listener;

    public interface IDialerListener {
        void onCheckChinaNetResult(int result);

        void onConnectionLost();

        void onLicenceStateMessage(int licenceState);

        void onLoginResult(int result);

        void onLoginStatusMessage(int code, int step, int totalStep);

        void onLogoutStatusMessage(int logoutState);
    }

    public CtWifiApi(Context context, IDialerListener listener) {
        this.listener = listener;
    }

    public void login(String userName, String password) {
        listener.onLicenceStateMessage(LICENCE_CHECK_FAILED);
        listener.onLoginStatusMessage(LOGIN_REFUSED, 1, 1);
        listener.onLoginResult(LOGIN_REFUSED);
    }

    public void logout() {
        listener.onLogoutStatusMessage(LOGOUT_FAIL);
    }

    /** No login runs for long enough to be stopped. */
    public void cancel() {
    }

    public String getStatusMsg(int code) {
        if (code == LOGIN_REFUSED) {
            return "证书校验失败，登录被拒绝";
        }
        return "未知错误(" + code + ")";
    }

    public boolean isLogined() {
        return false;
    }
}
