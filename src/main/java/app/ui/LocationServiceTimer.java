/*
 * Timeout step for LocationService. In offline mode it releases the locator and stops the service.
 * Otherwise it re-posts the poll task after 1000 ms while retryLimit is above zero, decrementing
 * it. When retries run out, it marks location done and releases the locator.
 */
package app.ui;

import com.cn.selnevan.service.LocationService;

public final class LocationServiceTimer implements Runnable {
	final LocationService service;

	public LocationServiceTimer(LocationService locationService) {
		this.service = locationService;
	}

	@Override
	public final void run() {
		if (LocationService.offlineMode) {
			this.service.releaseLocator();
			this.service.stopSelf();
		} else if (this.service.retryLimit > 0) {
			LocationService.handler.postDelayed(
					LocationService.getPollTask(this.service), 1000);
                        this.service.retryLimit--;
		} else {
			LocationService.markLocationDone(this.service);
			this.service.releaseLocator();
		}
	}
}
