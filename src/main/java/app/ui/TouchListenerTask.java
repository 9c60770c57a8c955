/*
 * Holds a setOnTouchListener call: run passes the stored listener back to the owning ad, which
 * invokes the bound method or queues the call again.
 */
package app.ui;

import android.view.View;

final class TouchListenerTask extends SdkCoreLoader.SdkTask {

    final ReflectiveNativeAd owner;
    private final View.OnTouchListener listener;

    TouchListenerTask(ReflectiveNativeAd owner, String aString, View.OnTouchListener listener) {
        super(aString);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.setOnTouchListener(listener);
    }
}
