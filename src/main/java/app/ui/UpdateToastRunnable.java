/*
 * Shows a long toast about the core update using the loader's context; SdkCoreLoader posts it to
 * the main looper in development builds.
 */
package app.ui;

import android.widget.Toast;

final class UpdateToastRunnable implements Runnable {

    final SdkCoreLoader loader;

    UpdateToastRunnable(SdkCoreLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // debug msg
        Toast.makeText(loader.context, "SDK Core updated", Toast.LENGTH_LONG).show();
    }
}
