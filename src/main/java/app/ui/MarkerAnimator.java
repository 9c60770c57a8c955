/*
 * Moves a map marker toward a target coordinate over 1500 ms by re-posting itself on the handler
 * every 50 ms. The start time is compared with SystemClock.uptimeMillis, so it must come from that
 * same clock.
 */
package app.ui;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public final class MarkerAnimator implements Runnable {
	public MarkerAnimator(MapPageHost host, Marker marker, long startTime, Interpolator interpolator, double targetLongitude, double targetLatitude,
					Handler handler) {
		owner = host;
		this.marker = marker;
		this.startTime = startTime;
		this.interpolator = interpolator;
		this.targetLongitude = targetLongitude;
		this.targetLatitude = targetLatitude;
		this.handler = handler;
		this.frameDelay = 50;
	}

	@Override
	public final void run() {
		if ((marker == null) || (marker.getPosition() == null)) {
			return;
		}
		long elapsed = SystemClock.uptimeMillis() - startTime;
		// the animation lasts 1500 ms
		float interpolation = interpolator.getInterpolation((float) elapsed / 1500.0F);

		// Each frame blends the target with the marker's current position rather than a fixed
		// start, e.g. interpolation 0.5 moves the marker halfway from wherever it is now.
		double lng = (targetLongitude * interpolation + (1 - interpolation) * marker.getPosition().longitude);
		double lat = (targetLatitude * interpolation + (1 - interpolation) * marker.getPosition().latitude);

		marker.setPosition(new LatLng(lat, lng));

		// if not end
		if ((interpolation < 1.0) && (interpolation > 0)
				&& ((lng != targetLongitude) && (lat != targetLatitude) && (handler != null))) {
			// Scheduling stops once interpolation is outside (0, 1), when either coordinate
			// already equals its target, or when there is no handler.
			handler.postDelayed(this, frameDelay);
		}
	}

	private final Marker marker;
	private final long startTime;
	private final Interpolator interpolator;
	private final double targetLongitude;
	private final double targetLatitude;
	private final Handler handler;
	private final int frameDelay;
	final MapPageHost owner;
}
