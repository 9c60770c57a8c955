/*
 * Deferred media view teardown that calls NativeAdBridge.destroy again when run.
 */
package app.ui;

final class NativeAdDestroyCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  NativeAdDestroyCall(NativeAdBridge o) {
    super();
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.destroy();
  }
}
