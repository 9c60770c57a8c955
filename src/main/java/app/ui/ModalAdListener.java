/*
 * Listens to the modal ad for AdManager2. Most events only log. onResume shows the manager's
 * overlay, and onDestroy sends the finish-check-task request, whose reply goes through
 * ApiResponseCallback to the given ResultCallback.
 */
package app.ui;

import android.app.Activity;

import com.cn.selnevan.application.MyApplication;

public final class ModalAdListener implements AdStateListener {
   final AdManager2 manager;
   private final Activity activity;
   private final ResultCallback callback;

   public ModalAdListener(AdManager2 manager, Activity activity, ResultCallback callback) {
      this.manager = manager;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onStart() {
      System.out.println("myTag modal showSuccess");
   }

   @Override
   public final void onStop() {
      System.out.println("myTag modal reqSuccess");
   }

   @Override
   public final void onPause() {
      System.out.println("myTag modal reqFailed");
   }

   @Override
   public final void onResume() {
      System.out.println("myTag modal onLoadingFinish");
      // manager.adOverlay must be set before this event arrives, or this line throws
      // NullPointerException.
      this.manager.adOverlay.onShow();
   }

   @Override
   public final void onDestroy() {
      System.out.println("myTag modal onClickAd");
      // The url carries the user id hashed with the key string by MyApplication.hashPairWithKey,
      // followed by the mid parameter.
      AppConfig config = AppConfig.AppConfigHolder.getInstance();
      (new ApiClient(this.activity)).getWithUserAgent(ApiEndpoints.finishCheckTaskUrl + MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.userId), "finshCheckTask") + MyApplication.getUserParam("mid"), (String)null, (ApiClient.TextCallback)(new ApiResponseCallback(config, this.callback)));
   }
}
