/*
 * When run, asks the detail screen's scroll view to focus the time layout with the selected view
 * as the focused child, which scrolls that view into sight.
 */
package app.ui;

import com.cn.selnevan.fragment.video.VideoDeatleActivity;

public final class VideoFocusRunnable implements Runnable {
	final VideoDeatleActivity activity;
	
	public VideoFocusRunnable(VideoDeatleActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public final void run() {
		VideoDeatleActivity.getScrollView(activity).requestChildFocus(VideoDeatleActivity.getTimeLayout(activity),
				VideoDeatleActivity.getSelectedView(activity));
	}
}
