// Stand-in for the China Mobile (CMCC) WLAN library's WifiInterface: it logs in to the CMCC portal
// (http://portal.cmcc.example, which stubs/hosts maps to this machine) by POSTing the card's open
// key and the hotspot's SSID through the app's PortalClient, and logs out the same way. The result
// goes to the caller's Handler: login what 0 when the portal accepted the key, 1 when it refused
// it, 2 when no portal answered or its reply was not understood; logout what 1 when the portal
// ended the session, 2 otherwise. obj is the JSON text {reason, urlstr, params, result} (logout
// adds error). It also keeps the user info that the WiFi code hands it after a login.
package com.chinamobile.app.lib.bl;

import android.content.Context;
import android.os.Handler;

import com.evtatix.demo.net.PortalClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiInterface {
    static final String LOGIN_URL = "http://portal.cmcc.example/cmcc/login";
    static final String LOGOUT_URL = "http://portal.cmcc.example/cmcc/logout";

    private static String userInfo;
    /** the portal session of the logged-in key, null when none */
    private static String session;

    public static void setUserInfo(String info) {
        userInfo = info;
    }

    public static void login(Context context, String openKey, String ssid, Handler handler) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("openKey", openKey));
        params.add(new BasicNameValuePair("ssid", ssid));
        PortalClient client = new PortalClient();
        int what;
        String reason;
        String reply = "";
        if (!client.sendPost(false, LOGIN_URL, params)) {
            what = 2;
            reason = "portal unreachable";
        } else {
            reply = client.getResponse().trim();
            try {
                JSONObject json = new JSONObject(reply);
                if (json.getInt("result") == 0) {
                    String newSession = json.getString("session");
                    synchronized (WifiInterface.class) {
                        session = newSession;
                    }
                    what = 0;
                    reason = "";
                } else {
                    what = 1;
                    reason = json.optString("reason", "refused");
                }
            } catch (JSONException e) {
                what = 2;
                reason = "bad portal reply";
            }
        }
        // The open key is a credential, so params names only the SSID.
        JSONObject obj = result(reason, LOGIN_URL, "ssid=" + ssid, reply);
        handler.obtainMessage(what, obj.toString()).sendToTarget();
    }

    public static void logout(Context context, Handler handler) {
        String current;
        synchronized (WifiInterface.class) {
            current = session;
        }
        int what = 2;
        String error;
        String reply = "";
        if (current == null) {
            error = "not logged in";
        } else {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("session", current));
            PortalClient client = new PortalClient();
            if (!client.sendPost(false, LOGOUT_URL, params)) {
                error = "portal unreachable";
            } else {
                reply = client.getResponse().trim();
                try {
                    if (new JSONObject(reply).getInt("result") == 0) {
                        synchronized (WifiInterface.class) {
                            if (current.equals(session)) {
                                session = null;
                                userInfo = null;
                            }
                        }
                        what = 1;
                        error = "";
                    } else {
                        error = "refused";
                    }
                } catch (JSONException e) {
                    error = "bad portal reply";
                }
            }
        }
        JSONObject obj = result(error, LOGOUT_URL, "", reply);
        try {
            obj.put("error", error);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.obtainMessage(what, obj.toString()).sendToTarget();
    }

    private static JSONObject result(String reason, String url, String params, String reply) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("reason", reason);
            obj.put("urlstr", url);
            obj.put("params", params);
            obj.put("result", reply);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj;
    }
}
