// Stand-in for the Sohu tracing plug-in's sender of a request's extra data (absent from app.ui): no
// tracing service is reached; the parts are gathered and flush() logs them as one line.
package app.ui;

import android.content.Context;

final class ExtraSender {
    private static final StringBuilder pending = new StringBuilder();

    static synchronized void sendText(Context context, String text) {
        pending.append(" text=").append(text);
    }

    static synchronized void sendDelay(Context context, int delay) {
        pending.append(" delay=").append(delay);
    }

    static synchronized void sendTag(Context context, String tag) {
        pending.append(" tag=").append(tag);
    }

    static synchronized void flush() {
        if (pending.length() > 0) {
            TrackingLog.info("extra:" + pending);
            pending.setLength(0);
        }
    }
}
