/*
 * Concrete WifiAsyncTaskBase whose task body runs the inherited helper and returns null as its
 * result.
 */
package com.pingan.wifi;

import android.content.Context;

public final class WifiAsyncTaskImpl extends WifiAsyncTaskBase {
	
	public WifiAsyncTaskImpl(final Context context, final WifiSdkCallback callback) {
        super(context, callback, null);
    }

    @Override
    protected final Void runTask() {
        helper.run();
        return null;
    }
}
