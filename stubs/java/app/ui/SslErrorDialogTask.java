// Stand-in for the Alipay SDK's certificate-error dialog of its sign-in page (absent from app.ui):
// SslProceedClickListener and SslCancelClickListener reach the page (webClient.this$0) and the
// SslErrorHandler through it.
package app.ui;

import android.webkit.SslErrorHandler;

import com.alipay.sdk.auth.AuthActivity;

final class SslErrorDialogTask {
    /** The sign-in page's web client; this$0 is its page. */
    static final class WebClient {
        final AuthActivity this$0;

        WebClient(AuthActivity activity) {
            this.this$0 = activity;
        }
    }

    final WebClient webClient;
    final SslErrorHandler handler;

    SslErrorDialogTask(AuthActivity activity, SslErrorHandler handler) {
        this.webClient = new WebClient(activity);
        this.handler = handler;
    }
}
