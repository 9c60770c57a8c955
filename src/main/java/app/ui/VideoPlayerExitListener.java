/*
 * Dialog button handler that calls finish on the video player for whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.video.VideoPlayer;

public final class VideoPlayerExitListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

    public VideoPlayerExitListener(VideoPlayer vp) {
        this.player = vp;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		player.finish();
	}
}
