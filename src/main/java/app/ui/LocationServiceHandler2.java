/*
 * Handler for LocationService messages. Message 0 runs the location task. Message 1 cancels the
 * timeout and poll runnables, releases the locator and stops the service. Message -1 locates again
 * only once the location is marked done.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.service.LocationService;

public final class LocationServiceHandler2 extends Handler {
	final LocationService service;

	@SuppressLint("HandlerLeak") 
	public LocationServiceHandler2(LocationService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 0:
			LocationService.runLocationTask(this.service);
			break;
		case 1:
			// Callbacks are removed before stopSelf so neither runnable fires on a stopped
			// service.
			removeCallbacks(LocationService.getTimeoutTask(this.service));
			removeCallbacks(LocationService.getPollTask(this.service));
			this.service.releaseLocator();
			this.service.stopSelf();
			break;
		case -1:
			if (LocationService.isLocationDone(this.service)) {
				LocationService.locateNow(this.service);
			}
			break;
		}

		super.handleMessage(paramMessage);
	}
}
