/*
 * Deferred background fetch request, queued under the given name, that calls
 * triggerBackgroundFetch again when run.
 */
package app.ui;

final class SdkBackgroundFetchCall extends SdkCoreLoader.SdkTask {

  final SdkApiBridge owner;

  SdkBackgroundFetchCall(SdkApiBridge o, String type) {
    super(type);
    this.owner = o;
  }
  @Override
  public final void run() {
    this.owner.triggerBackgroundFetch();
  }
}
