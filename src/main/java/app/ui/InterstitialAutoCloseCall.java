/*
 * Deferred setAutoCloseWhenEngaged request, built without a task name, that replays the stored
 * flag on its InterstitialAdBridge.
 */
package app.ui;

final class InterstitialAutoCloseCall extends SdkCoreLoader.SdkTask {

  final InterstitialAdBridge owner;

  private final boolean autoClose;

  InterstitialAutoCloseCall(InterstitialAdBridge o, boolean autoClose) {
    super();
    this.owner = o;
    this.autoClose = autoClose;
  }

  @Override
  public final void run() {
    this.owner.setAutoCloseWhenEngaged(this.autoClose);
  }
}
