/*
 * Runnable that asks LocationService.locateNow to start locating for the stored service.
 */
package app.ui;

import com.cn.selnevan.service.LocationService;

public final class LocationServiceStarter implements Runnable {
	final LocationService service;

	public LocationServiceStarter(LocationService locationService) {
		this.service = locationService;
	}

	@Override
	public final void run() {
		LocationService.locateNow(this.service);
	}
}
