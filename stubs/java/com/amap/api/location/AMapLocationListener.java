// Stand-in for AMap's AMapLocationListener: an Android LocationListener that also receives the
// AMapLocation of each fix.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
