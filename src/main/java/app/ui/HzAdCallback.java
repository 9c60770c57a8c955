/*
 * Wraps the caller's AdLoadListener for AdManager2.loadHzAd. Results are forwarded first. Then the
 * first loaded item alone is reported to the SDK, even when no caller listener was given, and an
 * empty or null list reports nothing.
 */
package app.ui;

import java.util.List;

final class HzAdCallback implements AdLoadListener {
   final AdManager2 manager;
   private final AdLoadListener callback;

   HzAdCallback(AdManager2 manager, AdLoadListener callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public final void onLoaded(List<AdItem> items) {
      if(this.callback != null) {
         this.callback.onLoaded(items);
      }

      if(items != null && !items.isEmpty()) {
         AdSdk.createResource().reportItem(items.get(0));
      }

   }

   @Override
   public final void onFailed() {
      if(this.callback != null) {
         this.callback.onFailed();
      }

      System.out.println("loadHZAd:onFail");
   }
}
