/*
 * Copies each WebView progress value, from 0 to 100, into NoticeDetailActivity's progress bar
 * before the default handling runs.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.NoticeDetailActivity;

public final class NoticeDetailChromeClient extends WebChromeClient {
   final NoticeDetailActivity activity;

   public NoticeDetailChromeClient(NoticeDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(WebView view, int newProgress) {
      NoticeDetailActivity.getProgressBar(this.activity).setProgress(newProgress);
      super.onProgressChanged(view, newProgress);
   }
}
