/*
 * Deferred interstitial loadAd request, built without a task name, that replays the stored id on
 * its owner.
 */
package app.ui;

final class InterstitialLoadCall extends SdkCoreLoader.SdkTask {

  final InterstitialAdBridge owner;

  private final long adId;

  InterstitialLoadCall(InterstitialAdBridge o, long adId) {
    super();
    this.owner = o;
    this.adId = adId;
  }

  @Override
  public final void run() {
    this.owner.loadAd(this.adId);
  }
}
