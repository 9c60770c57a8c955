/*
 * Deferred init(Context, boolean) call that stores the context and debug flag and replays both
 * through the two-argument SdkApiBridge.init when run.
 */
package app.ui;

import android.content.Context;

final class SdkInitWithDebugCall extends SdkCoreLoader.SdkTask {

  final SdkApiBridge owner;

  private final Context context;
  private final boolean debug;

  SdkInitWithDebugCall(SdkApiBridge o, String type, Context context, boolean debug) {
    super(type);
    this.owner = o;
    this.context = context;
    this.debug = debug;
  }
  @Override
  public final void run() {
    this.owner.init(this.context, this.debug);
  }
}
