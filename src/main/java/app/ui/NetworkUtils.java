/*
 * Connectivity queries through ConnectivityManager. getNetworkType gives a numeric class of the
 * current connection. getActiveNetworkType gives the label that CrashHandler stores in its report.
 * The holder singleton only wraps an instance; both methods are static.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DecimalFormat;

public final class NetworkUtils {
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    static final class Holder {
        private static final NetworkUtils instance = new NetworkUtils();
    }

    public static NetworkUtils getInstance() {
        return Holder.instance;
    }

    @SuppressLint("InlinedApi")
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        int result;
        if (mobileState == NetworkInfo.State.CONNECTED
                || mobileState == NetworkInfo.State.CONNECTING) {
            result = 3;
        } else {
            // Ethernet
            NetworkInfo info2 = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            // getNetworkInfo returns null for a type the device does not support.
            if (info2 != null) {
                NetworkInfo.State state = info2.getState();
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return 1;
                }
            }

            // Wi-Fi
            NetworkInfo info3 = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info3 != null && (info3.getState() == NetworkInfo.State.CONNECTED
                    || info3.getState() == NetworkInfo.State.CONNECTING)) {
                result = 2;
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Returns a String for Wi-Fi ("wifi"), for no active network ("unkonw") and for any other type
     * ("error"). For mobile it returns the Integer subtype instead, hence the Object result.
     */
    public static Object getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "unkonw";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return networkInfo.getSubtype();
        } else {
            return "error";
        }
    }
}
