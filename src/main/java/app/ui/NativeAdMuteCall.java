/*
 * Deferred mute request that repeats NativeAdBridge.mute when run.
 */
package app.ui;

final class NativeAdMuteCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  NativeAdMuteCall(NativeAdBridge o, String type) {
    super(type);
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.mute();
  }
}
