/*
 * Player error listener that does nothing and returns false, so every error is reported to the
 * player as not handled.
 */
package app.ui;

import com.cn.selnevan.view.MyMediaController2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class ErrorListener implements IMediaPlayer.OnErrorListener {
    final MyMediaController2 controller;

    public ErrorListener(MyMediaController2 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }
}
