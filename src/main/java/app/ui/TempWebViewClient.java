/*
 * Web view client for the temporary web page: it keeps navigation inside the view, asks before
 * downloading links ending in .apk by showing the activity's download dialog, and shows the
 * progress bar while a page loads.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.web.TempWebviewActivity;

public final class TempWebViewClient extends WebViewClient {

    final TempWebviewActivity activity;

    public TempWebViewClient(TempWebviewActivity a) {
        this.activity = a;
    }

	@Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true for every URL means the WebView never handles one itself. A URL that
		// fails isValid is dropped without loading.
		if(StringUtils.isValid(url)){
			if (url.endsWith(".apk")) {
                TempWebviewActivity.showDownloadDialog(activity, url);
			} else {
                view.loadUrl(url);
			}
		}
        return true;
	}

	@Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        TempWebviewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
    public final void onPageFinished(WebView view, String url) {
        // Clears the activity's loading state once the page has finished.
        activity.setLoading(false);
        TempWebviewActivity.getProgressBar(activity).setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
