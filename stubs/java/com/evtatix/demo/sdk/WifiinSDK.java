// Stand-in for the Wifiin SDK's WifiinSDK: it logs on to the Wifiin portal
// (http://portal.wifiin.example, which stubs/hosts maps to this machine) through the app's
// SessionHttpClient: connect fetches the portal page, which opens a session (its cookie), then
// POSTs the bound member (none: empty) and location, and reports success only when the portal
// answers that it accepted them; disconnect ends that session. Members are bound by the portal too
// and remembered in the SDK's preferences. Before the portal, connect joins the hotspot its first
// argument names (the SSID) through WifiManager. Results go to the callbacks with the SDK's codes
// (1002 joining the hotspot, 1003 auth started, 1004 already connecting, 1005 connected, 1006
// disconnected; 2016 the hotspot gave no address, 2014 network failure, 2021 portal reply not
// understood, 2023 portal page not reached, or the portal's own failure code).
package com.evtatix.demo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.evtatix.demo.net.SessionHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiinSDK {
    static final String PORTAL = "http://portal.wifiin.example/wifiin/";
    static final String ENCODING = "utf-8";
    static final String USER_AGENT = "WifiinSDK";

    private static WifiinSDK instance;

    private final SharedPreferences prefs;
    private final WifiManager wifi;
    private final AtomicBoolean connecting = new AtomicBoolean();
    /** the client that holds the portal session while connected, null when none */
    private SessionHttpClient session;

    private WifiinSDK(Context context) {
        prefs = context.getSharedPreferences("wifiin_sdk", Context.MODE_PRIVATE);
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiinSDK getInstance(Context context) {
        if (instance == null) {
            instance = new WifiinSDK(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isBind(String userId) {
        return prefs.getBoolean("bind_" + userId, false);
    }

    public void memberBind(final String appKey, final String userId, final IWifiinMemberBindCallback callback) {
        new Thread("WifiinSDK-bind") {
            @Override
            public void run() {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("appKey", appKey));
                params.add(new BasicNameValuePair("userId", userId));
                SessionHttpClient client = new SessionHttpClient();
                if (!client.sendPost(false, PORTAL + "bind", params, ENCODING, USER_AGENT)) {
                    callback.onFail(2014, "网络连接失败");
                    return;
                }
                JSONObject reply = parse(client.getResult());
                int result = reply == null ? 2004 : reply.optInt("result", 2004);
                if (result == 0) {
                    prefs.edit().putBoolean("bind_" + userId, true).putString("member", userId).commit();
                    callback.onSuccess();
                } else {
                    callback.onFail(result, reply == null ? "绑定不成功" : reply.optString("message"));
                }
            }
        }.start();
    }

    public void connect(final String ssid, final String nation, final String province, final String city,
            final IWifiinWifiCallback callback) {
        if (!connecting.compareAndSet(false, true)) {
            callback.onConnectProgress(1004, "正在连接");
            return;
        }
        new Thread("WifiinSDK-connect") {
            @Override
            public void run() {
                try {
                    logOn(ssid, nation, province, city, callback);
                } finally {
                    connecting.set(false);
                }
            }
        }.start();
    }

    private synchronized void logOn(String ssid, String nation, String province, String city,
            IWifiinWifiCallback callback) {
        callback.onConnectProgress(1002, "正在连接热点");
        if (!join(ssid)) {
            callback.onConnectError(2016, "获取ip失败");
            return;
        }
        callback.onConnectProgress(1003, "开始认证,正在请求认证");
        SessionHttpClient client = new SessionHttpClient();
        if (!client.sendGet(false, PORTAL + "portal", ENCODING, USER_AGENT) || parse(client.getResult()) == null) {
            callback.onConnectError(2023, "获取Portal认证页面失败");
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("account", prefs.getString("member", "")));
        params.add(new BasicNameValuePair("nation", nation));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        if (!client.sendPost(false, PORTAL + "login", params, ENCODING, USER_AGENT)) {
            callback.onConnectError(2014, "网络连接失败");
            return;
        }
        JSONObject reply = parse(client.getResult());
        if (reply == null || !reply.has("result")) {
            callback.onConnectError(2021, "解析portal页面失败");
            return;
        }
        int result = reply.optInt("result", 2021);
        if (result != 0) {
            callback.onConnectError(result, reply.optString("message"));
            return;
        }
        session = client;
        callback.onConnectProgress(1005, "连接成功");
        callback.onConnectSuccess();
    }

    /** Joins the open hotspot ssid and waits up to 30 s until the device is on it with an address. */
    private boolean join(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int id = wifi.addNetwork(config);
        if (id < 0 || !wifi.enableNetwork(id, true)) {
            return false;
        }
        for (int i = 0; i < 60; i++) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && ssid.equals(String.valueOf(info.getSSID()).replace("\"", "")) && info.getIpAddress() != 0) {
                return true;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    public void disconnect(final IWifiinWifiCallback callback) {
        new Thread("WifiinSDK-disconnect") {
            @Override
            public void run() {
                logOff(callback);
            }
        }.start();
    }

    private synchronized void logOff(IWifiinWifiCallback callback) {
        if (session == null) {
            callback.onDisconnectError("未连接");
            return;
        }
        if (!session.sendPost(false, PORTAL + "logout", new ArrayList<NameValuePair>(), ENCODING, USER_AGENT)) {
            callback.onDisconnectError("网络连接失败");
            return;
        }
        JSONObject reply = parse(session.getResult());
        if (reply == null || reply.optInt("result", -1) != 0) {
            callback.onDisconnectError(reply == null ? "解析portal页面失败" : reply.optString("message"));
            return;
        }
        session = null;
        callback.onConnectProgress(1006, "断开连接成功");
        callback.onDisconnectSuccess();
    }

    /** Reports where the connected hotspot is; the portal keeps it, and nothing waits for an answer. */
    public void upLoadApInfo(String nation, String province, String city, String district, String street,
            String streetNumber, String latitude, String longitude, int flag) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("nation", nation));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("district", district));
        params.add(new BasicNameValuePair("street", street));
        params.add(new BasicNameValuePair("streetNumber", streetNumber));
        params.add(new BasicNameValuePair("latitude", latitude));
        params.add(new BasicNameValuePair("longitude", longitude));
        params.add(new BasicNameValuePair("flag", String.valueOf(flag)));
        new Thread("WifiinSDK-ap") {
            @Override
            public void run() {
                new SessionHttpClient().sendPost(false, PORTAL + "ap", params, ENCODING, USER_AGENT);
            }
        }.start();
    }

    private static JSONObject parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text.trim());
        } catch (JSONException e) {
            return null;
        }
    }
}
