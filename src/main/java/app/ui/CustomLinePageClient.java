/*
 * Shows the detail activity's progress bar when a page starts loading and hides it when the page
 * finishes, then lets WebViewClient's own handling run each time.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;

public final class CustomLinePageClient extends WebViewClient {
	final CustomLineDetailActivity activity;

	public CustomLinePageClient(CustomLineDetailActivity host) {
		activity = host;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
		CustomLineDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, bitmap);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		CustomLineDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
