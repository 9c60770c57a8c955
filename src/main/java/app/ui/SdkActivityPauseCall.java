/*
 * Deferred activity-pause notification that calls SdkApiBridge.onActivityPause again when run.
 */
package app.ui;

final class SdkActivityPauseCall extends SdkCoreLoader.SdkTask {

  final SdkApiBridge owner;

  SdkActivityPauseCall(SdkApiBridge o) {
    super();
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.onActivityPause();
  }
}
