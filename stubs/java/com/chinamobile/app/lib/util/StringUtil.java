// Stand-in for the China Mobile (CMCC) WLAN library's StringUtil: the string check the WiFi code
// calls.
package com.chinamobile.app.lib.util;

public class StringUtil {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
