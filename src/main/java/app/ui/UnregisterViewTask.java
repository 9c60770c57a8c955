/*
 * Holds an unregisterView call, which takes no arguments, and replays it on the owning ad when
 * run.
 */
package app.ui;

final class UnregisterViewTask extends SdkCoreLoader.SdkTask {

    final ReflectiveNativeAd owner;

    UnregisterViewTask(ReflectiveNativeAd owner, String aString) {
        super(aString);
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.unregisterView();
    }
}
