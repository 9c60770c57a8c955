/*
 * On-screen controls for a video player, inflated from one layout: seek bar, play/pause button,
 * time labels, loading view and fullscreen button. Each control is wired to a listener class that
 * receives this controller. Those helpers read and change its state through the public fields and
 * static accessors, with handler and hideRunnable driving delayed work. videoView is never
 * assigned here and must be set from outside before setVideoPath is called. setVideoPath starts
 * playback and schedules hideRunnable, and updateProgress copies position, buffer and duration
 * from the video view to the seek bar and labels.
 */
package com.cn.selnevan.view;

import app.ui.DurationHandler;
import app.ui.FullscreenClickListener2;
import app.ui.PlayPauseClickListener;
import app.ui.ProgressUpdater;
import app.ui.SeekBarListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cn.selnevan.R;

import java.util.Locale;

import tv.danmaku.ijk.media.widget.VideoView;

@SuppressLint("NewApi")
public class MyMediaController2 extends LinearLayout {
	public View progressBar;
	public View progressLayout;
	public boolean isLocked;

	public boolean isSeeking;
	private boolean autoHide = true;
	/**
	 * Static, so every instance shares this flag; each init resets it to false.
	 */
	public static boolean isShowing;
	public Handler handler=new DurationHandler(this);
	public Runnable hideRunnable=new ProgressUpdater(this);
	public ControllerCallback callback;
	private boolean isHidden;
	public long duration;
	/**
	 * Starts at -1; nothing in this class changes it.
	 */
	public int savedState =-1;
	private String videoPath;
	public View loadingView;
	public View fullscreenButton;
	private SeekBar seekBar;
	public VideoView videoView;
	private ImageView playButton;
	private TextView currentTimeText;
	private TextView totalTimeText;
	/**
	 * Top edge of the window's visible area, measured once in init.
	 */
	int screenTop;
	public OnShowListener showListener;
	public OnHideListener hideListener;
	
	/**
	 * Empty type used only as the declared type of the callback field.
	 */
	public interface ControllerCallback {}

	public static VideoView getVideoView(MyMediaController2 mediaController2) {
		return mediaController2.videoView;
	}

	public static TextView getCurrentTimeText(MyMediaController2 mediaController2) {
		return mediaController2.currentTimeText;
	}

	public MyMediaController2(Context context) {
		super(context);
		init(context);
	}
	
	public MyMediaController2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * autoHide is private and never changed in this class, so this returns true.
	 */
	public static boolean isAutoHide(MyMediaController2 mediaController2) {
		return mediaController2.autoHide;
	}

	public static boolean isHidden(MyMediaController2 mediaController2) {
		return mediaController2.isHidden;
	}

	/**
	 * Only sets the flag; setVideoPath is where the controller clears it.
	 */
	public static void setHidden(MyMediaController2 mediaController2) {
		mediaController2.isHidden = true;
	}

	public static String getVideoPath(MyMediaController2 mediaController2) {
		return mediaController2.videoPath;
	}
	
	private void init(Context context) {
		
		isHidden=true;
		// Reading the visible frame casts the context to Activity, so the controller must be
		// created with an Activity.
		Rect rect= new Rect();
		((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect); 
		screenTop =rect.top;
		isShowing=false;
		
		View rootView = LayoutInflater.from(context).inflate(R.layout.mycontraller_layout, null);
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		progressBar = rootView.findViewById(R.id.progressbar);
		progressLayout = rootView.findViewById(R.id.progress_layout);
		loadingView = rootView.findViewById(R.id.loading);
		// The loading view starts hidden.
		loadingView.setVisibility(GONE);
		
		fullscreenButton = rootView.findViewById(R.id.fullscreen_tv);

		seekBar=(SeekBar) rootView.findViewById(R.id.mediacontroller_seekbar);
		currentTimeText = (TextView) rootView.findViewById(R.id.nowtime_tv);
		totalTimeText = (TextView) rootView.findViewById(R.id.totaltime_tv);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		playButton = (ImageView)rootView.findViewById(R.id.play_btn);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		rootView.findViewById(R.id.fullscreen_tv).setOnClickListener(new FullscreenClickListener2(this, context));
	}

	public static void setPlayButtonState(final MyMediaController2 mediaController2,final boolean bFlag) {
		mediaController2.updatePlayButton(bFlag);
	}
	
	public final void updatePlayButton(final boolean bFlag) {
		// true shows the play image and false shows the pause image.
		playButton.setBackgroundResource(bFlag?R.drawable.btn_play:R.drawable.btn_pause);
	}

	/**
	* Updates the seek bar and time labels from the video view.
	*/
	public static long updateProgress(MyMediaController2 mediaController2) {
		long position = 0;
		// Returns 0 and changes nothing while there is no video view, or while the user is
		// dragging the seek bar, so the thumb does not jump under the finger.
		if (mediaController2.videoView != null ) {
			if(!mediaController2.isSeeking){
				position = mediaController2.videoView.getCurrentPosition();
				int duration = mediaController2.videoView.getDuration();
				if (mediaController2.seekBar != null ) {
					if (duration > 0) {
						// Progress is on a 0–1000 scale: 30000 ms into a 120000 ms video gives
						// 1000*30000/120000 = 250. A zero or negative duration skips this step and
						// avoids dividing by it.
						long pos = 1000L * position / duration;
						mediaController2.seekBar.setProgress((int) pos);
					}
					int percent = mediaController2.videoView.getBufferPercentage();
					// The buffer percentage times ten uses the same scale: 40% gives 400.
					mediaController2.seekBar.setSecondaryProgress(percent * 10);
				}
				
				mediaController2.duration = duration;
				if (mediaController2.totalTimeText != null ) {
					mediaController2.totalTimeText.setText(formatMillis(mediaController2.duration));
				}
				if (mediaController2.currentTimeText != null ) {
					// The position is capped at the duration before it is shown, and the capped
					// value is what gets returned.
					if(position > mediaController2.duration){
						position = mediaController2.duration;
					}
					mediaController2.currentTimeText.setText(formatMillis(position));
				}
			}
		}

		return position;
	}

	public static String formatTime(long millis){
		return formatMillis(millis);
	}

	/**
	* Milliseconds to hh:mm:ss, or mm:ss below one hour.
	*/
	private static String formatMillis(long millis) {
		// Example: 3725000 ms is 3725 s and gives 01:02:05; 65000 ms has no hours and gives 01:05.
		// Locale.US keeps the digits ASCII.
		int seconds = (int) (millis / 1000);
		int second = seconds % 60;
		int minute = seconds / 60 % 60;
		int hour = seconds / 3600;
		return hour > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString()
		: String.format(Locale.US, "%02d:%02d", minute, second).toString();
	}

	public final void setVideoPath(String path){
		this.videoPath=path;
		// The controller and loading bar are shown before playback starts, and the button takes
		// its pause image for a playing video.
		setVisibility(View.VISIBLE);
		updatePlayButton(false);
		progressBar.setVisibility(View.VISIBLE);
		videoView.setVideoPath(path);
		videoView.requestFocus();
		videoView.start();
		isHidden=false;
		// Removing first leaves only one pending hideRunnable, now due 1500 ms after this call.
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, 3000/2);
	}

	/**
	 * Callback types held in the public showListener and hideListener fields.
	 */
	public interface OnShowListener {
		void onShow();
	}
	
	public interface OnHideListener {
		void onHide();
	}
	
}
