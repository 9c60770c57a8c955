/*
 * Deferred autoplay setting for a NativeAdBridge, queued under the given type name and replayed
 * through setAutoplay.
 */
package app.ui;

final class NativeAdAutoplayCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  private final boolean autoplay;

  NativeAdAutoplayCall(NativeAdBridge o, String type, boolean autoplay) {
    super(type);
    this.owner = o;
    this.autoplay = autoplay;
  }
  @Override
  public final void run() {
    this.owner.setAutoplay(this.autoplay);
  }
}
