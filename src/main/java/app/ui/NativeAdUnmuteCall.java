/*
 * Deferred unmute request that repeats NativeAdBridge.unmute when run.
 */
package app.ui;

final class NativeAdUnmuteCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  NativeAdUnmuteCall(NativeAdBridge o, String type) {
    super(type);
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.unmute();
  }
}
