/*
 * Routes every link the ad page's web view tries to open. Custom service schemes trigger native
 * actions on the ad screen, links ending in .apk ask for a download confirmation, tel: links dial,
 * and anything else is loaded in the same view. Page start shows the progress bar; page finish
 * hides it and clears the screen's loading flag.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.AdActivity;

public final class AdWebViewClient3 extends WebViewClient {
    
     final AdActivity activity;
    
    public AdWebViewClient3(AdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String[] params;
        // Because the method returns true below, the web view never navigates on its own; a null
        // url is swallowed with no action.
        if(url != null) {
            if(url.startsWith("upload-service://")) {
                this.activity.parseConfig(url);
            } else if(url.startsWith("login-service://")) {
                this.activity.requestCode();
            } else if(url.startsWith("recharge-service://")) {
                AdActivity.openRechargePage(this.activity);
            } else if(url.startsWith("sns-service://")) {
                AdActivity.parseShareConfigFrom(this.activity, this.activity, url);
            } else if(url.startsWith("close-service://")) {
                this.activity.onBackPressed();
            } else if(url.endsWith(".apk")) {
                  AdActivity.showDownloadConfirmFrom(this.activity, this.activity, url);
            } else if(!url.startsWith("http://") && !url.startsWith("https://")) {
                if(url.startsWith("tel:")) {
                     // Example: "tel:12345" splits into "tel" and "12345" and dials "12345";
                     // "tel:" alone yields one element, so nothing is dialed.
                     params = url.split(":");
                     if(params != null && params.length > 1 && StringUtils.isValid(params[1])) {
                           AppUtils.dialPhone(this.activity, params[1]);
                     }
                } else {
                	// Other non-http schemes are also handed back to the same view to load.
                	view.loadUrl(url);
                }
            } else {
            	view.loadUrl(url);
            }
        }
        return true;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        AdActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    public final void onPageFinished(WebView view, String url) {
       this.activity.setLoading(false);
       AdActivity.getProgressBar(this.activity).setVisibility(View.GONE);
       super.onPageFinished(view, url);
    }
}
