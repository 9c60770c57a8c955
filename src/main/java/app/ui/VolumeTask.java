/*
 * Holds a setAutoControlVolume call: it keeps the boolean and replays the call on the owning ad
 * when run, which then invokes directly or queues again.
 */
package app.ui;

final class VolumeTask extends SdkCoreLoader.SdkTask {

    final ReflectiveNativeAd owner;
    private final boolean volume;

    VolumeTask(ReflectiveNativeAd owner, String aString, boolean bool) {
        super(aString);
        this.owner = owner;
        volume = bool;
    }

    @Override
    public final void run() {
        owner.setAutoControlVolume(volume);
    }
}
