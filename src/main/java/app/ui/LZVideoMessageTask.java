/*
 * Runnable that sends an empty message with what 0 to the video view's handler, so the work runs
 * on that handler's thread.
 */
package app.ui;

import com.cn.selnevan.njlife.LZVideoView;

public final class LZVideoMessageTask implements Runnable {

    final LZVideoView videoView;

    public LZVideoMessageTask(LZVideoView videoview) {
        super();
        videoView = videoview;
    }

    @Override
    public final void run() {
        videoView.handler.sendEmptyMessage(0);
    }
}
