/*
 * Deferred media view setup holding the untyped ad object until run() passes it to setNativeAd.
 */
package app.ui;

final class NativeAdSetCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  private final Object nativeAd;

  NativeAdSetCall(NativeAdBridge o, String type, Object nativeAd) {
    super(type);
    this.owner = o;
    this.nativeAd = nativeAd;
  }
  @Override
  public final void run() {
    this.owner.setNativeAd(this.nativeAd);
  }
}
