/*
 * On a text response, loads the activity's waitMessage into its web view if it is valid; the
 * response text and any error are ignored.
 */
package app.ui;

import com.cn.selnevan.base.BaseWebActivity;

public final class UrlLoadCallback implements ApiClient.TextCallback {
    
     final BaseWebActivity activity;
    
    public UrlLoadCallback(BaseWebActivity activity) {
        this.activity = activity;
    }
    
    public final void onText(String text) {
        if(StringUtils.isValid(this.activity.waitMessage)) {
            this.activity.webView.loadUrl(this.activity.waitMessage);
        }
    }

    public final void onTextError(Throwable t, String message) {
    }
}
