/*
 * Web view client for the third-party ad page: it keeps navigation inside the view, sends links
 * ending in .apk to the activity's download instead of loading them, and shows the progress bar
 * while a page loads.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.web.ThirdAdWebviewActivity;

public final class AdWebViewClient extends WebViewClient {
	
	final ThirdAdWebviewActivity activity;

    public AdWebViewClient(ThirdAdWebviewActivity a) {
        this.activity = a;
    }

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true for every URL means the WebView never handles one itself. A URL that
		// fails isValid is dropped without loading.
		if(StringUtils.isValid(url)){
			if (url.endsWith(".apk")) {
                ThirdAdWebviewActivity.startDownload(activity, url);
			} else {
                view.loadUrl(url);
			}
		}
        return true;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ThirdAdWebviewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
        // Clears the activity's loading state once the page has finished.
        activity.setLoading(false);
        ThirdAdWebviewActivity.getProgressBar(activity).setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
