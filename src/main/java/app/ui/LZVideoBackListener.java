/*
 * Listener for the media controller's hide event that hides the video view's loading view and then
 * runs the view's back-press handling.
 */
package app.ui;

import com.cn.selnevan.njlife.LZVideoView;
import com.cn.selnevan.view.MyMediaController2;

public final class LZVideoBackListener implements MyMediaController2.OnHideListener
{

    final LZVideoView videoView;

    public LZVideoBackListener(LZVideoView videoview)
    {
        super();
        videoView = videoview;
    }

    @Override
    public final void onHide()
    {
        // 8 is View.GONE.
        LZVideoView.getLoadingView(videoView).setVisibility(8);
        videoView.onBackPressed();
    }
}
