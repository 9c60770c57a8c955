package app.ui;

import android.util.Log;

public final class TrackingLog
{
	public static boolean enabled = true;
    /**
     * Both methods log under the TrackingPlugin tag only while the static enabled flag is true.
     */
    public static void info(String msg) {
        if (enabled) {
            Log.i("TrackingPlugin", msg);
        }
    }
    
    public static void error(String msg) {
        if (enabled) {
            Log.e("TrackingPlugin", msg);
        }
    }
}
