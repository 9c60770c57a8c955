/*
 * Deferred full-screen mode change, queued under the given name and replayed through
 * NativeAdBridge.setFullScreenMode with the stored mode.
 */
package app.ui;

import com.torrobex.sdk.NativeAd;

final class NativeAdFullScreenCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  private final NativeAd.FullScreenMode mode;

  NativeAdFullScreenCall(NativeAdBridge o, String type, NativeAd.FullScreenMode mode) {
    super(type);
    this.owner = o;
    this.mode = mode;
  }
  @Override
  public final void run() {
    this.owner.setFullScreenMode(this.mode);
  }
}
