/*
 * Runs a portal login for one access point. connect reports ready, optionally runs the status
 * check and the already-logged-in check, then builds a login URL from the AP's SSID and the
 * current Wi-Fi SSID. It posts a LoginRunnable to the handler, so connect returns before any login
 * happens. The web view it starts later calls onLoginResult, which turns a null result into
 * success and anything else into an error.
 */
package com.pingan.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;

public final class ExandsLoginTask extends AbstractWifiAp {

    /**
     * Gates the checkWifiStatus call in connect; while false, that request is never made.
     */
    private boolean checkWifiFirst = false;
    /**
     * Gates the isLogined check in connect; while true, an existing login ends connect early.
     */
    private boolean autoLoginEnabled = true;

    public ExandsLoginTask(final Context context) {
        super(context);
    }

    /**
     * Sends a GET to a fixed URL and reads the whole body in 2048-char chunks. It parses the body
     * as JSON into ConnectInfo2 and returns true only when text is exactly "-1". Bad JSON becomes
     * code 5000, I/O failure becomes code 1000, and any other failure is wrapped. The connection
     * and reader are released in finally on every path.
     */
    private boolean checkWifiStatus() throws WifiException {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            String url = "http://ps.exands.com:38007/checkwifi/";
            log("checkwifi url:" + url);

            URL mURL = new URL(url);

            conn = (HttpURLConnection) NBSInstrumentation.openConnection(mURL.openConnection());
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setUseCaches(false);
            conn.connect();

            int response = conn.getResponseCode();
            log("checkwifi ResponseCode:" + response);

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            char[] buffer = new char[2048];
            StringBuilder sb = new StringBuilder(128);
            int read = 0;
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }

            final String jsonData = sb.toString();
            log("checkwifi receive data " + jsonData);
            Gson gson = new Gson();
            ConnectInfo2 connectInfo = (ConnectInfo2) NBSGsonInstrumentation.fromJson(gson, jsonData, ConnectInfo2.class);

            // A null parse result (for example from an empty body) or any other text value gives
            // false.
            if (connectInfo != null && "-1".equals(connectInfo.text)) {
                return true;
            }

            return false;
        } catch (final JsonSyntaxException e) {
            throw new WifiException(5000, e);
        } catch (final IOException e) {
            throw new WifiException(1000, e);
        } catch (final Exception e) {
            throw new WifiException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    LogUtil.warn("WifiAp", "", e);
                }
            }
        }
    }

    @Override
    public void connect(final ApInfo2 ap) {
        try {
            log("exands login start");
            notifyReady();

            // A false status check stops the login with error code 5000 before any URL is built.
            if (checkWifiFirst) {
                if (!checkWifiStatus()) {
                    notifyError(new WifiException(5000));
                    return;
                }
            }

            if (autoLoginEnabled) {
                // When already logged in, this reports through notifyError with no exception and
                // returns without posting a login.
                if (isLogined()) {
                    notifyError((WifiException) null);
                    return;
                }
            }

            String userId = "";
            final String ap_ = ap.ssid;
            if (!TextUtils.isEmpty(ap_)) {
                // The AN parameter is the URL-encoded ap.ssid. An empty SSID leaves it as an empty
                // string.
                userId = URLEncoder.encode(ap_, "UTF-8");
            }

            String ip = "";
            String ssid = "";

            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // Wi-Fi 信息
            final WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                // Wi-Fi Address
                final int ip__ = info.getIpAddress();
                // getIpAddress packs the address with the first octet in the lowest byte, so the
                // bytes are taken low to high. For example, 0x0101A8C0 gives C0, A8, 01, 01, which
                // is 192.168.1.1.
                final byte[] addressBytes = {(byte) (0xff & ip__), (byte) (0xff & ip__ >> 8), (byte) (0xff & ip__ >> 16),
                        (byte) (0xff & ip__ >> 24)};
                ip = InetAddress.getByAddress(addressBytes).getHostAddress();

                // SSID
                ssid = info.getSSID();
                if (ssid != null) {
                    // Android 源码中加上了引号，这里需要去掉
                    ssid = ssid.replaceAll("\"", "");
                }
                // If getSSID returned null, encode receives null and throws. The generic catch
                // below then reports it as a wrapped WifiException.
                ssid = URLEncoder.encode(ssid, "UTF-8");
            }

            final StringBuilder urlStr = new StringBuilder();
            urlStr.append("http://ps.exands.com:38007/ux/?AN=");
            urlStr.append(userId);
            urlStr.append("&ssid=");
            urlStr.append(ssid);

            // The login page is opened later on the handler's thread. Its outcome comes back
            // through onLoginResult, not from this method.
            handler.post(new LoginRunnable(this, urlStr.toString()));
        } catch (final WifiException e) {
            logError(e);
            notifyError(e);
        } catch (final Exception e) {
            logError(e);
            notifyError(new WifiException(e));
        }
    }

    /**
     * The login page's outcome: null is a successful login, otherwise the failure.
     */
    public final void onLoginResult(final WifiException e) {
        if (e == null) {
            notifySuccess(null);
        } else {
            notifyError(e);
        }
    }
}
