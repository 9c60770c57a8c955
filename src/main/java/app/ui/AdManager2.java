/*
 * Loads and tears down ads from several SDKs: loadHzAd sends its result through HzAdCallback,
 * loadJdAd builds an AdContainer whose events go to JdAdListener, and release stops whatever is
 * held. displayAd and adOverlay are public because the splash and modal listeners read and change
 * them, so their state is shared with those classes.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.cn.selnevan.model.CpmSwitchBean;
import com.torrobex.sdk.DisplayAd;
import com.sohu.news.ads.sdk.exception.SdkException;

public final class AdManager2 {
   /**
    * SplashAdListener compares this by identity when an ad loads and stops and nulls it on error,
    * so it always names the one splash ad that may still be shown.
    */
   public DisplayAd displayAd;
   AdContainer adContainer;
   public AdOverlay adOverlay;

   /**
    * An SdkException from loadAd is only logged, so the callback gets neither onLoaded nor
    * onFailed in that case.
    */
   public final void loadHzAd(String adSlot, int w, int h, AdLoadListener callback) {
      try {
         AdSdk.createResource().loadAd(adSlot, w, h, new HzAdCallback(this, callback));
      } catch (SdkException e) {
         e.printStackTrace();
         System.out.println("loadHZAd:onFail:SdkException");
      }

   }

   public static void initHzSdk(Context context, AdItem ad) {
      if(ad != null) {
         AdSdk.createResource().initialize(context, ad);
      }

   }

   public final void loadJdAd(Context context, CpmSwitchBean bean, ViewGroup container) {
      // The cast means context must be an Activity; any other Context throws ClassCastException
      // here.
      this.adContainer = new AdContainer((Activity)context, bean.adId, bean.adSize);
      this.adContainer.disableCloseButton();
      container.setBackgroundColor(-1);
      this.adContainer.setEventListener(new JdAdListener(this, container));
      this.adContainer.load();
      container.addView(this.adContainer.getContainer());
   }

   public final void release() {
      if(this.displayAd != null) {
         this.displayAd.stop();
         this.displayAd = null;
      }

      if(this.adContainer != null) {
         this.adContainer.release();
      }

      if(this.adOverlay != null) {
         this.adOverlay.release();
      }

   }

   public interface AdCallback {
      void onFail();

      void onFinish();
   }
}
