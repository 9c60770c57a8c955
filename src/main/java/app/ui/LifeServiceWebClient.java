/*
 * Handles navigation inside the life-service WebView. Custom check-service and market-service URLs
 * become app actions, .apk links open a download dialog, and every other link is loaded in the
 * same view. Page start and finish show and hide the activity's progress bar.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.BonusListActivity;
import com.cn.selnevan.fragment.LifeServiceActivity;

public final class LifeServiceWebClient extends WebViewClient {
   final LifeServiceActivity activity;

   public LifeServiceWebClient(LifeServiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      if(url != null) {
         if(url.startsWith("check-service://")) {
            // the part after the scheme carries the check-in result
            String params = AppUtils.urlDecode(url.substring(16));
            // The score is added to the running MyApplication.counter, and the total, not the
            // increment, is shown; for example, 10 plus a score of 5 displays 15.
            MyApplication.counter += AdvertParser.Holder.getInstance().getIntField(params, "score");
            LifeServiceActivity.getScoreText(this.activity).setText(String.valueOf(MyApplication.counter));
            LifeServiceActivity.setCheckComplete(this.activity);
            int isOpenAd = AdvertParser.Holder.getInstance().getIntField(params, "isOpenAd");
            if(1 == isOpenAd) {
               LifeServiceActivity.showAd(this.activity);
            }
         } else if(url.startsWith("market-service://")) {
            this.activity.startActivity((new Intent(this.activity, BonusListActivity.class)).putExtra("name", this.activity.getString(R.string.Lifesupermarket)));
         } else if(url.endsWith(".apk")) {
            LifeServiceActivity.showDownloadDialog(this.activity, url);
         } else {
            view.loadUrl(url);
         }
      }

      // Returning true for every URL, null included, stops the WebView from loading it on its own;
      // only the final else branch loads anything.
      return true;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      LifeServiceActivity.getProgressBar(this.activity).setVisibility(0);
      super.onPageStarted(view, url, favicon);
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      // 8 is View.GONE, so the bar also gives up its space; onPageStarted uses 0, View.VISIBLE.
      LifeServiceActivity.getProgressBar(this.activity).setVisibility(8);
      super.onPageFinished(view, url);
   }
}
