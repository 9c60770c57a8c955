/*
 * Handler that fills in the controller's duration on message 0 by asking the video view. It does
 * so only while the stored duration is still 0, so a known duration is never overwritten; other
 * messages are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.view.MyMediaController2;

public final class DurationHandler extends Handler {
    final MyMediaController2 controller;

    public DurationHandler(MyMediaController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (0L == this.controller.duration)
                    this.controller.duration = MyMediaController2.getVideoView(this.controller).getDuration();
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
