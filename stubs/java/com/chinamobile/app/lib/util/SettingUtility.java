// Stand-in for the China Mobile (CMCC) WLAN library's SettingUtility: keeps the stored user info
// ("" clears it after a logout).
package com.chinamobile.app.lib.util;

public class SettingUtility {
    private static String userInfo;

    public static void setUserInfo(String info) {
        userInfo = info;
    }
}
