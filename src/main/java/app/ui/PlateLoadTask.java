/*
 * Task that loads the plates for platesId into the shared PlateCache.cachedPlates and publishes
 * them when the load returns a list. A null result is stored but not published.
 */
package app.ui;

import android.content.Context;

final class PlateLoadTask implements Runnable {
    private final Context context;
    private final String platesId;

    PlateLoadTask(Context context, String platesId) {
        this.context = context;
        this.platesId = platesId;
    }

    @Override
    public final void run() {
        PlateCache.cachedPlates = PlateCache.loadPlates(context, platesId);
        if (PlateCache.cachedPlates != null) {
            PlateCache.publish(PlateCache.cachedPlates);
        }
    }
}
