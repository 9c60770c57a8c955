/*
 * Reloads LifeServiceActivity's WebView on any result, ignoring the code, message and data it is
 * given.
 */
package app.ui;

import com.cn.selnevan.fragment.LifeServiceActivity;

public final class ReloadCallback implements ResultCallback {
   final LifeServiceActivity activity;

   public ReloadCallback(LifeServiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(int resultCode, String message, Object data) {
      LifeServiceActivity.getWebView(this.activity).reload();
   }
}
