/*
 * Deferred listener registration: run() passes the stored listener back to
 * DisplayAdBridge.setAdListener, which forwards it or queues it again if still unresolved.
 */
package app.ui;

import com.torrobex.sdk.__AdListener;

final class DisplayAdListenerCall extends SdkCoreLoader.SdkTask {

  final DisplayAdBridge owner;

  private final __AdListener adListener;

  DisplayAdListenerCall(DisplayAdBridge o, String type, __AdListener listener) {
    super(type);
    this.owner = o;
    this.adListener = listener;
  }

  @Override
  public final void run() {
    this.owner.setAdListener(this.adListener);
  }
}
