/*
 * Sends every URL a page tries to open through the owning SohuAdActivity's a(url) after logging
 * it. The result is returned as is, so true stops the WebView loading that URL itself.
 */
package app.ui;

import android.util.Log;
import android.webkit.WebView;

import com.sohu.adsdk.webview.SohuAdActivity;

public final class AdUrlClient extends BaseWebViewClient {
    final SohuAdActivity activity;

    public AdUrlClient(SohuAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("SohuAdActivity", "shouldOverrideUrlLoading==" + url);
        return activity.a(url);
    }
}
