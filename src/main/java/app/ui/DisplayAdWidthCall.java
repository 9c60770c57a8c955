/*
 * Deferred setWidth request; the type name goes to SdkTask, and run() repeats setWidth on the
 * owner with the stored width.
 */
package app.ui;

final class DisplayAdWidthCall extends SdkCoreLoader.SdkTask {

  final DisplayAdBridge owner;

  private final int width;

  DisplayAdWidthCall(DisplayAdBridge o, String type, int width) {
    super(type);
    this.owner = o;
    this.width = width;
  }

  @Override
  public final void run() {
    this.owner.setWidth(this.width);
  }
}
