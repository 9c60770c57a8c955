/*
 * Play/pause button action with three cases. It pauses if the video is playing; reloads the saved
 * path if the controller is marked hidden, as CompletionListener leaves it after stopping;
 * otherwise it resumes and shows the pause state.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.view.MyMediaController2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class PlayPauseClickListener implements View.OnClickListener {
    final MyMediaController2 controller;

    public PlayPauseClickListener(MyMediaController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (MyMediaController2.getVideoView(this.controller).isPlaying()) {
            MyMediaController2.getVideoView(this.controller).pause();
            MyMediaController2.setPlayButtonState(this.controller, true);
        } else if (MyMediaController2.isHidden(this.controller)) {
            controller.setVideoPath(MyMediaController2.getVideoPath(this.controller));
        } else {
            MyMediaController2.getVideoView(this.controller).start();
            MyMediaController2.setPlayButtonState(this.controller, false);
        }
    }
}
