// Stand-in for the Sohu news ad SDK's utilities (absent from app.ui): the device and app facts that
// its tracking URLs carry, read from Android, and the string helpers that its parsers call.
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Map;

public final class SdkUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The SDK's download cache, "OADCACHE" under the app's external (else internal) files. */
    public static File getCacheDir() {
        File dir = context.getExternalFilesDir("OADCACHE");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "OADCACHE");
        }
        dir.mkdirs();
        return dir;
    }

    /** The cache file name of a URL. */
    public static String getFileName(String url) {
        return md5(url);
    }

    public static String md5(String value) {
        return Util.md5(value);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    /** "&key=value" for each entry, values URL-encoded; "" for a null or empty map. */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append('&').append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
            }
        }
        return builder.toString();
    }

    public static String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSubscriberId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** Android hands apps no MAC address; the fixed placeholder it reports is used. */
    public static String getMacAddress2() {
        return "02:00:00:00:00:00";
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** The screen as "width*height" in pixels. */
    public static String getScreenSpec() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
