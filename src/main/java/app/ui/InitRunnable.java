/*
 * Runnable built from a TrackingManager2 and a Context that calls WelcomeLoader.load with that
 * Context, on whatever thread runs it.
 */
package app.ui;

import android.content.Context;

public final class InitRunnable
        implements Runnable {
    private final Context context;
    final TrackingManager2 manager;

    public InitRunnable(TrackingManager2 paramTrackingManager, Context paramContext) {
        this.manager = paramTrackingManager;
        this.context = paramContext;
    }

    public final void run() {
        WelcomeLoader.load(context);
    }
}
