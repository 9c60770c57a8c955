// Stand-in for the China Telecom (ChinaNet) WiFi dialer library's CtWifiApi: it logs in to the
// ChinaNet portal (http://portal.chinanet.example, which stubs/hosts maps to this machine) by
// POSTing the card's account and password through the app's PortalClient, and reports the result
// to its listener: onLoginResult(0) and isLogined() only when the portal answers that it accepted
// them, one of the failure codes below otherwise. The portal session is kept for the whole process,
// as each task builds its own CtWifiApi, so a later logout or cancel finds it.
package com.akazam.api.ctwifi;

import android.content.Context;

import com.evtatix.demo.net.PortalClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CtWifiApi {
    static final String LOGIN_URL = "http://portal.chinanet.example/ctwifi/login";
    static final String LOGOUT_URL = "http://portal.chinanet.example/ctwifi/logout";

    /** login result codes (onLoginResult, getStatusMsg) */
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_REFUSED = 1;
    public static final int LOGIN_NO_PORTAL = 2;
    public static final int LOGIN_BAD_REPLY = 3;
    public static final int LOGIN_CANCELLED = 4;

    /** logout states (onLogoutStatusMessage) */
    public static final int LOGOUT_RUNNING = 100;
    public static final int LOGOUT_SUCCESS = 101;
    public static final int LOGOUT_FAIL = 102;

    /** the portal session of the logged-in account, null when none */
    private static String session;
    private static volatile boolean loginRunning;
    private static volatile boolean cancelled;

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
        loginRunning = true;
        cancelled = false;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userName", userName));
            params.add(new BasicNameValuePair("password", password));
            int result;
            String newSession = null;
            PortalClient client = new PortalClient();
            if (!client.sendPost(false, LOGIN_URL, params)) {
                result = LOGIN_NO_PORTAL;
            } else {
                try {
                    JSONObject reply = new JSONObject(client.getResponse().trim());
                    if (reply.getInt("result") == 0) {
                        newSession = reply.getString("session");
                        result = LOGIN_SUCCESS;
                    } else {
                        result = LOGIN_REFUSED;
                    }
                } catch (JSONException e) {
                    result = LOGIN_BAD_REPLY;
                }
            }
            if (cancelled) {
                // A login cancelled while it ran leaves no session behind.
                if (newSession != null) {
                    postLogout(newSession);
                }
                result = LOGIN_CANCELLED;
            } else if (result == LOGIN_SUCCESS) {
                synchronized (CtWifiApi.class) {
                    session = newSession;
                }
            }
            listener.onLoginStatusMessage(result, 1, 1);
            listener.onLoginResult(result);
        } finally {
            loginRunning = false;
        }
    }

    public void logout() {
        String current;
        synchronized (CtWifiApi.class) {
            current = session;
        }
        if (current == null) {
            listener.onLogoutStatusMessage(LOGOUT_FAIL);
            return;
        }
        listener.onLogoutStatusMessage(LOGOUT_RUNNING);
        if (postLogout(current)) {
            synchronized (CtWifiApi.class) {
                if (current.equals(session)) {
                    session = null;
                }
            }
            listener.onLogoutStatusMessage(LOGOUT_SUCCESS);
        } else {
            listener.onLogoutStatusMessage(LOGOUT_FAIL);
        }
    }

    /** Stops a login that is running: it ends with LOGIN_CANCELLED and keeps no session. */
    public void cancel() {
        if (loginRunning) {
            cancelled = true;
        }
    }

    public String getStatusMsg(int code) {
        switch (code) {
            case LOGIN_SUCCESS:
                return "登录成功";
            case LOGIN_REFUSED:
                return "账号或密码被拒绝";
            case LOGIN_NO_PORTAL:
                return "无法连接认证服务器";
            case LOGIN_BAD_REPLY:
                return "认证服务器应答无法识别";
            case LOGIN_CANCELLED:
                return "登录已取消";
            default:
                return "未知错误(" + code + ")";
        }
    }

    public boolean isLogined() {
        synchronized (CtWifiApi.class) {
            return session != null;
        }
    }

    /** True when the portal answers that it ended the session. */
    private static boolean postLogout(String session) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("session", session));
        PortalClient client = new PortalClient();
        if (!client.sendPost(false, LOGOUT_URL, params)) {
            return false;
        }
        try {
            return new JSONObject(client.getResponse().trim()).getInt("result") == 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
