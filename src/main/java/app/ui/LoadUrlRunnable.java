/*
 * Runnable that passes the given URL to loadUrl on the object that AuthActivity.d returns; unlike
 * JsExecRunnable, it adds no prefix and catches nothing.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;

public final class LoadUrlRunnable
        implements Runnable {
    final AuthActivity activity;
    final String url;

    public LoadUrlRunnable(AuthActivity paramAuthActivity, String paramString) {
        this.activity = paramAuthActivity;
        this.url = paramString;
    }

    public final void run() {
        AuthActivity.d(this.activity).loadUrl(this.url);
    }
}
