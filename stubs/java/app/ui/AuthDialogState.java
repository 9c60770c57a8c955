// Stand-in for the Alipay SDK's certificate-error dialog of its H5 sign-in page (absent from
// app.ui): SslProceedListener and AuthDialogClickListener2 reach the page and the SslErrorHandler
// through it (under the two names each of them uses).
package app.ui;

import android.webkit.SslErrorHandler;

final class AuthDialogState {
    final AuthOwner client;
    final AuthOwner authHelper;
    final SslErrorHandler handler;
    final SslErrorHandler sslHandler;

    AuthDialogState(AuthOwner client, SslErrorHandler handler) {
        this.client = client;
        this.authHelper = client;
        this.handler = handler;
        this.sslHandler = handler;
    }
}
