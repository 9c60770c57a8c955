/*
 * Handler for the video view: message what 0 hides its controls, and any other message is ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.njlife.LZVideoView;

public final class LZVideoHandler extends Handler {

    final LZVideoView videoView;

    public LZVideoHandler(LZVideoView videoview) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it.
        super();
        videoView = videoview;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                LZVideoView.hideControls(videoView);
                break;
        }
    }
}
