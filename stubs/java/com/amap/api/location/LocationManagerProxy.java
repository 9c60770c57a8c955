// Stand-in for AMap's LocationManagerProxy: takes its fixes from Android's LocationManager (which
// Robolectric lets tests set). requestLocationData("lbs" or a provider name, ...) listens to the
// GPS and network providers that exist, hands the last known fix at once, and passes each new fix
// to the listener as an AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> registered =
            new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    private List<String> providersFor(String provider) {
        List<String> providers = new ArrayList<String>();
        List<String> existing = locationManager.getAllProviders();
        if (existing.contains(provider)) {
            providers.add(provider);
            return providers;
        }
        // "lbs" (AMap's network location): every provider the device has but the passive one.
        for (String name : existing) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(name)) {
                providers.add(name);
            }
        }
        return providers;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        if (locationManager == null || listener == null) {
            return;
        }
        removeUpdates(listener);
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) {
                listener.onStatusChanged(name, status, extras);
            }

            @Override
            public void onProviderEnabled(String name) {
                listener.onProviderEnabled(name);
            }

            @Override
            public void onProviderDisabled(String name) {
                listener.onProviderDisabled(name);
            }
        };
        registered.put(listener, forward);
        Location last = null;
        for (String name : providersFor(provider)) {
            try {
                locationManager.requestLocationUpdates(name, minTime, minDistance, forward, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(name);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Not allowed or no such provider: this provider gives no fixes.
            }
        }
        if (last != null) {
            final Location first = last;
            final LocationListener target = forward;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (registered.get(listener) == target) {
                        target.onLocationChanged(first);
                    }
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forward = registered.remove(listener);
        if (forward != null && locationManager != null) {
            locationManager.removeUpdates(forward);
        }
    }

    /** Stops every request of this proxy. */
    public void destroy() {
        for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(registered.keySet())) {
            removeUpdates(listener);
        }
    }

    /** The SDK's old spelling of destroy(), which the code calls too. */
    public void destory() {
        destroy();
    }
}
