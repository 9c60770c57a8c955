/*
 * Deferred interstitial listener registration under the given type name; run() hands the listener
 * back to InterstitialAdBridge.setAdListener, which forwards or re-queues it.
 */
package app.ui;

import com.torrobex.sdk.InterstitialAd;

final class InterstitialListenerCall extends SdkCoreLoader.SdkTask {

  final InterstitialAdBridge owner;

  private final InterstitialAd.__InterstitialAdListener adListener;

  InterstitialListenerCall(InterstitialAdBridge o, String type, InterstitialAd.__InterstitialAdListener listener) {
    super(type);
    this.owner = o;
    this.adListener = listener;
  }

  @Override
  public final void run() {
    this.owner.setAdListener(this.adListener);
  }
}
