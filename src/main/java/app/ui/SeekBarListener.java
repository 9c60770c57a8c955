/*
 * Links the seek bar to the video: isSeeking stays true while the user drags, and changes made by
 * the user become a playback position and a time text.
 */
package app.ui;

import android.widget.SeekBar;

import com.cn.selnevan.view.MyMediaController2;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MyMediaController2 controller;

    public SeekBarListener(MyMediaController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.isSeeking = false;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.isSeeking = true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is on a 0 to 1000 scale: a duration of 200000 ms at progress 250 gives
            // 50000 ms. The long multiplication happens before the division, which keeps
            // precision.
            long newposition = this.controller.duration * progress / 1000L;
            String time = MyMediaController2.formatTime(newposition);
            // The video seeks only when isAutoHide returns true; the time text updates either way.
            if (MyMediaController2.isAutoHide(this.controller))
                MyMediaController2.getVideoView(this.controller).seekTo((int) newposition);
            if (MyMediaController2.getCurrentTimeText(this.controller) != null)
                MyMediaController2.getCurrentTimeText(this.controller).setText(time);
        }
    }
}
