/*
 * Plays one video full screen from the "path" and "title" intent extras, with a title bar and a
 * progress bar that a tap on the video shows or hides. The view lookups connect the custom media
 * controller to the video view and attach completion, error and prepared listeners. The intent is
 * read next, and the path goes to the controller, with show and hide listeners, only when a path
 * is present. A tap that reveals the controls schedules hideControlsTask five seconds later, and
 * pausing, going back or being destroyed all stop playback through releasePlayer.
 */
package com.cn.selnevan.njlife;

import app.ui.CompletionListener;
import app.ui.ErrorListener;
import app.ui.LZVideoBackListener;
import app.ui.LZVideoControllerListener;
import app.ui.LZVideoHandler;
import app.ui.LZVideoMessageTask;
import app.ui.PreparedListener;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.view.MyMediaController2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import tv.danmaku.ijk.media.widget.VideoView;

public class LZVideoView extends BaseActivity {
    private View loadingView;
    private View titleLayout;
    private View videoLayout;
    private TextView titleText;
    private MyMediaController2 mediaController;
    private VideoView videoView;
    private String videoPath;
    /**
     * The task is posted on this handler, and onClick and releasePlayer cancel it through the same
     * handler, so both must keep using this instance.
     */
    public Handler handler = new LZVideoHandler(this);

    public Runnable hideControlsTask = new LZVideoMessageTask(this);
    private String videoTitle;

    @Override
    protected void onCreate(Bundle arg0) {
        this.setContentView(R.layout.fullvideoview_layout);
        super.onCreate(arg0);
    }

    @Override
    protected final void initView() {
        titleLayout = findViewById(R.id.title_layout);
        videoLayout = findViewById(R.id.video_layout);
        titleText = (TextView) findViewById(R.id.title_tv);
        videoView = (VideoView) findViewById(R.id.videoview);
        mediaController = (MyMediaController2)findViewById(R.id.mycontroller);

        // The controller gets the video view directly, and releasePlayer later stops playback
        // through this reference rather than through the videoView field.
        mediaController.videoView = videoView;
        mediaController.fullscreenButton.setVisibility(View.GONE);
        videoView.setOnCompletionListener(new CompletionListener(mediaController,videoView));
        videoView.setOnErrorListener(new ErrorListener(mediaController));
        videoView.setOnPreparedListener(new PreparedListener(mediaController));
        loadingView = findViewById(R.id.loading);
    }

    @Override
    protected final void initData() {
        videoLayout.setOnClickListener(this);
    }

    @Override
    protected final void initListener() {
        loadingView.setVisibility(View.VISIBLE);
        videoPath = getIntent().getStringExtra("path");
        videoTitle = getIntent().getStringExtra("title");

        titleText.setText(videoTitle);

        // Without a path the controller never gets a source or the show and hide listeners; only
        // the title and the loading view are set.
        if (videoPath != null) {
            // 初始化播放器
            mediaController.setVideoPath(videoPath);
            mediaController.showListener = new LZVideoControllerListener(this);
            mediaController.hideListener = new LZVideoBackListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.video_layout:
                // Cancelling first stops an earlier pending hide from closing controls the user
                // just reopened: a tap at 0s shows, one at 3s hides, one at 4s shows again, and
                // the controls stay up until 9s.
                handler.removeCallbacks(hideControlsTask);
                boolean shown = mediaController.progressLayout
                        .isShown();
                setControlsVisible(!shown);
                if (!shown) {
                    handler.postDelayed(hideControlsTask, 5000);
                }
                break;
        }
    }

    public static  void hideControls(LZVideoView context){
        context.setControlsVisible(false);
    }
    private void setControlsVisible(boolean visible) {
        mediaController.progressLayout.setVisibility(visible ? View.VISIBLE: View.GONE);

        titleLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();

    }

    @Override
    public void onBackPressed() {
        releasePlayer();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Runs on pause, back and destroy, so it can run more than once for one screen; the null
        // check skips the player steps if the controller was never found.
        handler.removeCallbacks(hideControlsTask);
        if (mediaController != null) {
            mediaController.handler.removeCallbacks(mediaController.hideRunnable);
            mediaController.savedState = -1;
            mediaController.videoView.stopPlayback();
            mediaController.updatePlayButton(true);
        }

    }
    public static View getLoadingView(LZVideoView context){
        return context.loadingView;
    }
}
