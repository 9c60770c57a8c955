/*
 * Handler that updates the limit text of the write-street screen from posted messages. Messages
 * run on the looper the handler was created on. Only what 0 is handled, and the other codes fall
 * through to super.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;

public final class WriteStreetHandler extends Handler {
    public WriteStreetHandler(WriteStreetViewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // A what-0 message with a null obj leaves the text unchanged; any other object is
            // shown through its toString.
            if (msg.obj != null) {
                WriteStreetViewsActivity.getLimitText(activity).setText(msg.obj.toString());
            }
            break;

        }
        super.handleMessage(msg);
    }
    final WriteStreetViewsActivity activity;
}
