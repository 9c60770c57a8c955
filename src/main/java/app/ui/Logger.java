/*
 * Static logging helpers that write to the Android log under one shared tag. They write only when
 * the development flag is set; otherwise every call does nothing.
 */
package app.ui;

import android.util.Log;

public final class Logger {

    private static String tag = "<tag unset>";

    public static void setTag(String aString) {
        tag = aString;
    }

    /**
     * String.format runs only inside the check, so format errors such as IllegalFormatException
     * can surface only in development builds.
     */
    public static void logDebug(String msg, Object... fields) {
        if (com.torrobex.sdk.config.ServerConfig.isDevelopment) {
            Log.d(tag, String.format(msg, fields));
        }
    }

    public static void logWarning(String msg, Object... fields) {
        if (com.torrobex.sdk.config.ServerConfig.isDevelopment) {
            Log.w(tag, String.format(msg, fields));
        }
    }

    public static void logException(Throwable ex) {
        if (com.torrobex.sdk.config.ServerConfig.isDevelopment) {
            Log.e(tag, ex.toString(), ex);
        }
    }
}
