/*
 * Queued task that repeats setAutoplay on its DisplayAdBridge with the saved flag when run, so a
 * request made before loading is replayed.
 */
package app.ui;

final class DisplayAdAutoplayCall extends SdkCoreLoader.SdkTask {

  final DisplayAdBridge owner;

  private final boolean autoplay;

  DisplayAdAutoplayCall(DisplayAdBridge o, String type, boolean autoplay) {
    super(type);
    this.owner = o;
    this.autoplay = autoplay;
  }

  @Override
  public final void run() {
    this.owner.setAutoplay(this.autoplay);
  }
}
