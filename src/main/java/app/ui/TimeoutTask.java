/*
 * Timer task that, when the delay expires, moves the retry onto the activity's UI thread.
 */
package app.ui;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask{
	final BannerAd2 owner;
	
	TimeoutTask(BannerAd2 parent) {
		owner = parent;
	}
	
	@Override
	public final void run() {
		owner.activity.runOnUiThread(new TimeoutAction(this));
	}
}
