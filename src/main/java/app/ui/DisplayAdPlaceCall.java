/*
 * Deferred setPlace request; the type name goes to SdkTask, and run() repeats setPlace on the
 * owner with the stored id.
 */
package app.ui;

final class DisplayAdPlaceCall extends SdkCoreLoader.SdkTask {

  final DisplayAdBridge owner;

  private final int place;

  DisplayAdPlaceCall(DisplayAdBridge o, String type, int place) {
    super(type);
    this.owner = o;
    this.place = place;
  }

  @Override
  public final void run() {
    this.owner.setPlace(this.place);
  }
}
