/*
 * Deferred window visibility change that stores the int and replays it through
 * NativeAdBridge.onWindowVisibilityChanged.
 */
package app.ui;

final class NativeAdVisibilityCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  private final int visibility;

  NativeAdVisibilityCall(NativeAdBridge o, String type, int visibility) {
    super(type);
    this.owner = o;
    this.visibility = visibility;
  }
  @Override
  public final void run() {
    this.owner.onWindowVisibilityChanged(this.visibility);
  }
}
