/*
 * Deferred init(Context) call that stores the context and replays it through SdkApiBridge.init
 * under the given task name.
 */
package app.ui;

import android.content.Context;

final class SdkInitCall extends SdkCoreLoader.SdkTask {

  final SdkApiBridge owner;

  private final Context context;

  SdkInitCall(SdkApiBridge o, String type, Context context) {
    super(type);
    this.owner = o;
    this.context = context;
  }
  @Override
  public final void run() {
    this.owner.init(this.context);
  }
}
