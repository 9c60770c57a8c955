/*
 * Deferred loadAd request that replays the saved place id; unlike the named display tasks, it uses
 * SdkTask's no-argument constructor.
 */
package app.ui;

final class DisplayAdLoadCall extends SdkCoreLoader.SdkTask {

  final DisplayAdBridge owner;

  private final long placeID;

  DisplayAdLoadCall(DisplayAdBridge o, long placeID) {
    super();
    this.owner = o;
    this.placeID = placeID;
  }

  @Override
  public final void run() {
    this.owner.loadAd(this.placeID);
  }
}
