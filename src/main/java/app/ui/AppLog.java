/*
 * Gates debug output to Android's log under one shared tag. Both fields are public and static, so
 * any caller can change the tag or switch logging off for the whole app.
 */
package app.ui;

import android.util.Log;

public final class AppLog {
    public static String tag = "mmachina";
    public static boolean debugEnabled = true;

    public static void logDebug(String message) {
        if (debugEnabled && message != null && !"".equals(message)) {
            Log.d(tag, message);
        }
    }

    public static void logDebugNonEmpty(String message) {
        // Unlike logDebug, this dereferences message directly, so callers must pass a non-null
        // string.
        if (debugEnabled && !message.equals("")) {
            Log.d(tag, message);
        }
    }
}
