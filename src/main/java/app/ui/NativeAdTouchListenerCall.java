/*
 * Deferred touch listener registration; run() hands the stored listener back to
 * NativeAdBridge.setTouchListener, which applies or re-queues it.
 */
package app.ui;

import android.view.View;

final class NativeAdTouchListenerCall extends SdkCoreLoader.SdkTask {

  final NativeAdBridge owner;

  private final View.OnTouchListener listener;

  NativeAdTouchListenerCall(NativeAdBridge o, String type, View.OnTouchListener listener) {
    super(type);
    this.owner = o;
    this.listener = listener;
  }
  @Override
  public final void run() {
    this.owner.setTouchListener(this.listener);
  }
}
