/*
 * Deferred playback stop; despite the class name, run() calls the owner's stop().
 */
package app.ui;

final class NativeAdPauseCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  NativeAdPauseCall(NativeAdBridge o, String type) {
    super(type);
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.stop();
  }
}
