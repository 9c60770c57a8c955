/*
 * Mirrors the page's loading progress, 0 to 100 as WebChromeClient reports it, onto the detail
 * activity's progress bar, then defers to the default handling.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;

public final class CustomLineChromeClient extends WebChromeClient {
	final CustomLineDetailActivity activity;

	public CustomLineChromeClient(CustomLineDetailActivity host) {
		activity = host;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		CustomLineDetailActivity.getProgressBar(activity).setProgress(progress);
		super.onProgressChanged(view, progress);
	}
}
