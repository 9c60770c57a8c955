/*
 * Listens to the AdContainer built in AdManager2.loadJdAd. Only onStart acts, making the ad's
 * container visible (0 is View.VISIBLE); every other event just prints a log line.
 */
package app.ui;

import android.view.ViewGroup;

final class JdAdListener implements AdStateListener {
   final AdManager2 manager;
   private final ViewGroup container;

   JdAdListener(AdManager2 manager, ViewGroup container) {
      this.manager = manager;
      this.container = container;
   }

   @Override
   public final void onStart() {
      System.out.println("loadJDAd:showSuccess");
      this.container.setVisibility(0);
   }

   @Override
   public final void onStop() {
      System.out.println("loadJDAd:reqSuccess");
   }

   @Override
   public final void onPause() {
      System.out.println("loadJDAd:reqFailed");
   }

   @Override
   public final void onResume() {
      System.out.println("loadJDAd:onLoadingFinish");
   }

   @Override
   public final void onDestroy() {
      System.out.println("loadJDAd:onClickAd");
   }
}
