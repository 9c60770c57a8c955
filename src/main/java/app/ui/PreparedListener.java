/*
 * When the player is prepared, hides the loading progress bar and notifies the controller's
 * showListener if one is set. This mirrors CompletionListener, which calls hideListener at the
 * end.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.view.MyMediaController2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final MyMediaController2 controller;

    public PreparedListener(MyMediaController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        this.controller.progressBar.setVisibility(View.GONE);
        if (this.controller.showListener != null)
            this.controller.showListener.onShow();
    }
}
