/*
 * Holds a one-argument registerViewForInteraction call, and its run replays that call on the
 * owning ad with the stored view.
 */
package app.ui;

import android.view.View;

final class RegisterViewTask extends SdkCoreLoader.SdkTask {

    final ReflectiveNativeAd owner;
    private final View view;

    RegisterViewTask(ReflectiveNativeAd owner, String aString, View view) {
        super(aString);
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        owner.registerViewForInteraction(view);
    }
}
