/*
 * Holds a loadAd call and its id until later: when run, it calls loadAd on the owning ad, which
 * invokes the bound method or queues the call again.
 */
package app.ui;

final class LoadAdTask extends SdkCoreLoader.SdkTask {

    final ReflectiveNativeAd owner;
    private final long id;

    LoadAdTask(ReflectiveNativeAd owner, long arg1) {
        super();
        this.owner = owner;
        id = arg1;
    }

    @Override
    public final void run() {
        owner.loadAd(id);
    }
}
