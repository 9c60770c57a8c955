/*
 * Deferred activity-resume notification that calls SdkApiBridge.onActivityResume again when run.
 */
package app.ui;

final class SdkActivityResumeCall extends SdkCoreLoader.SdkTask {

  final SdkApiBridge owner;

  SdkActivityResumeCall(SdkApiBridge o) {
    super();
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.onActivityResume();
  }
}
