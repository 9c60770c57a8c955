// Stand-in for AMap's AMapLocation: an android.location.Location (the fix that Android's
// LocationManager gave) as the AMap location listener receives it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }
}
