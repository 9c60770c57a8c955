/*
 * Drives a splash ad held in AdManager2.displayAd. A loaded ad is placed centred in the container
 * and played, and the end of its video reports onFinish. An error stops and drops the ad before
 * reporting onFail, and the other callbacks only log or do nothing.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.torrobex.sdk.Ad;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.AdListener;

public final class SplashAdListener implements AdListener {
   final AdManager2 manager;
   private final AdManager2.AdCallback callback;
   private final RelativeLayout container;

   public SplashAdListener(AdManager2 manager, AdManager2.AdCallback callback, RelativeLayout container) {
      this.manager = manager;
      this.callback = callback;
      this.container = container;
   }

   @Override
   public final void onVideoStart(Ad ad) {
   }

   @Override
   public final void onVideoProgress(Ad ad, int oldPosition, int newPosition) {
   }

   @Override
   public final void onVideoEnd(Ad ad) {
      if(this.callback != null) {
         this.callback.onFinish();
      }

   }

   @Override
   public final void onError(Ad ad, AdError error) {
      // Clearing manager.displayAd here also means a later onAdLoaded for this ad no longer
      // matches, so it is ignored.
      if(this.manager.displayAd != null) {
         this.manager.displayAd.stop();
         this.manager.displayAd = null;
      }

      System.out.println("splashAD*****onError");
      if(this.callback != null) {
         this.callback.onFail();
      }

   }

   @Override
   public final void onAdUnmute(Ad ad) {
      System.out.println("splashAD*****onAdUnmute");
   }

   @Override
   public final void onAdMute(Ad ad) {
      System.out.println("splashAD*****onAdMute");
   }

   @Override
   public final void onAdLoaded(Ad ad) {
      System.out.println("splashAD*****onAdLoaded");
      // Identity check: only the ad the manager currently holds is shown, so an ad from an earlier
      // request that was since stopped or released is skipped.
      if(this.manager.displayAd == ad) {
         if(this.container != null) {
            this.container.removeAllViews();
         }

         View adView = this.manager.displayAd.getView();
         if(adView != null) {
            this.container.addView(adView);
            // The cast comes after addView because adding the view to the RelativeLayout is what
            // gives it RelativeLayout params; 13 is RelativeLayout.CENTER_IN_PARENT.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)adView.getLayoutParams();
            params.addRule(13);
            adView.setLayoutParams(params);
            this.manager.displayAd.play();
         }
      }

   }

   @Override
   public final void onAdImpression(Ad ad) {
      System.out.println("splashAD*****onAdImpression");
   }

   @Override
   public final void onAdClicked(Ad ad) {
      System.out.println("splashAD*****onAdClicked");
   }
}
