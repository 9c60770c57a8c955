/*
 * Handler bound to the looper of the thread that creates it. Message code 0 makes the video
 * fragment refresh its data, and every message is then passed to the base Handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.video.VideoFragment;

public final class VideoFragmentHandler extends Handler {
	final VideoFragment fragment;
	
	public VideoFragmentHandler(VideoFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			VideoFragment.refreshData(fragment);
			break;
		}
		super.handleMessage(message);
	}
}
