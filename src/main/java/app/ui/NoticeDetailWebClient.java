/*
 * Keeps every link inside the notice WebView by loading it there and returning true. It shows the
 * activity's progress bar (0 is View.VISIBLE) when a page starts and hides it (8 is View.GONE)
 * when the page finishes.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.NoticeDetailActivity;

public final class NoticeDetailWebClient extends WebViewClient {
   final NoticeDetailActivity activity;

   public NoticeDetailWebClient(NoticeDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      NoticeDetailActivity.getProgressBar(this.activity).setVisibility(0);
      super.onPageStarted(view, url, favicon);
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      NoticeDetailActivity.getProgressBar(this.activity).setVisibility(8);
      super.onPageFinished(view, url);
   }
}
