/*
 * Deferred play request that repeats NativeAdBridge.play when run.
 */
package app.ui;

final class NativeAdPlayCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;
  
  NativeAdPlayCall(NativeAdBridge o, String type) {
    super(type);
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.play();
  }
}
