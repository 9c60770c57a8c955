/*
 * A BaseWifiTask whose background step only calls the callback's runBackgroundWork and returns
 * null, so there is no result.
 */
package com.pingan.wifi;

import android.content.Context;

public final class WifiBackgroundTask extends BaseWifiTask {

    public WifiBackgroundTask(final Context context, final WifiSdkCallback callback) {
        super(context, callback, null, null);
    }

    @Override
    protected final Void runInBackground() {
        callback.runBackgroundWork();
        return null;
    }
}
