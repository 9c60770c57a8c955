// Stand-in for the Sohu news ad SDK's log (absent from app.ui): writes to android.util.Log under
// the SDK's tag until disable() switches it off.
package app.ui;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "SOHU_AD_SDK";
    private static boolean enabled = true;

    public static void disable() {
        enabled = false;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        info(msg);
    }
}
