/*
 * Holds a setAdListener call until later: when run, it passes the stored listener back to the
 * owning ad, which either invokes the bound method or queues the call again.
 */
package app.ui;

import com.torrobex.sdk.__AdListener;

final class AdListenerTask extends SdkCoreLoader.SdkTask {

    final ReflectiveNativeAd owner;
    private final __AdListener listener;

    AdListenerTask(ReflectiveNativeAd owner, String aString, __AdListener listener) {
        super(aString);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.setAdListener(listener);
    }
}
