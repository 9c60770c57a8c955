/*
 * Listener for the media controller's show event that hides the loading view and restarts the
 * delayed task that hides the controls.
 */
package app.ui;

import com.cn.selnevan.njlife.LZVideoView;
import com.cn.selnevan.view.MyMediaController2;

public final class LZVideoControllerListener implements MyMediaController2.OnShowListener
{

    final LZVideoView videoView;

    public LZVideoControllerListener(LZVideoView videoview)
    {
        super();
        videoView = videoview;
    }

    @Override
    public final void onShow()
    {
        LZVideoView.getLoadingView(videoView).setVisibility(8);
        // Removing the pending run first makes each show restart a single 5-second countdown.
        videoView.handler.removeCallbacks(videoView.hideControlsTask);
        videoView.handler.postDelayed(videoView.hideControlsTask, 5000L);
    }
}
