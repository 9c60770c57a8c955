/*
 * Resets the media controller when playback reaches the end. It stops and rewinds the video, shows
 * the play button and marks the controller hidden. Because the controller is hidden, the next tap
 * in PlayPauseClickListener reloads the video path instead of resuming.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.view.MyMediaController2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

public final class CompletionListener implements IMediaPlayer.OnCompletionListener {
    final MyMediaController2 controller;
    private final VideoView videoView;

    public CompletionListener(MyMediaController2 controller, VideoView videoView) {
        this.controller = controller;
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(IMediaPlayer mp) {
        MyMediaController2.setHidden(this.controller);
        // Removes a pending hideRunnable so it does not fire after playback has ended.
        this.controller.handler.removeCallbacks(this.controller.hideRunnable);
        // Shows the full duration as the final time, but only when the time view exists and the
        // duration is known (greater than 0).
        if (MyMediaController2.getCurrentTimeText(this.controller) != null && this.controller.duration > 0L)
            MyMediaController2.getCurrentTimeText(this.controller).setText(MyMediaController2.formatTime(this.controller.duration));
        this.controller.progressBar.setVisibility(View.GONE);
        MyMediaController2.setPlayButtonState(this.controller, true);
        this.videoView.seekTo(0L);
        this.videoView.stopPlayback();
        if (this.controller.hideListener != null)
            this.controller.hideListener.onHide();
    }
}
