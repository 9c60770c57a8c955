// Stand-in for the China Mobile (CMCC) WLAN library's WifiInterface: keeps the user info that the
// WiFi code hands it after a portal login; it talks to no portal.
package com.chinamobile.app.lib.bl;

public class WifiInterface {
    private static String userInfo;

    public static void setUserInfo(String info) {
        userInfo = info;
    }
}
