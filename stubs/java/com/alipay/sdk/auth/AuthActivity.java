// Stand-in for the Alipay SDK's sign-in (auth) activity AuthActivity (and, through H5AuthActivity,
// its H5 twin). No Alipay service is reached: the page named by the "url" extra is shown in a web
// view, and the sign-in itself answers canceled
// (app.ui.ResultFormatter.lastResult gets the canceled result whenever the activity ends without
// another one). The tree's listeners and tasks call the static steps below.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.ui.ResultFormatter;

import com.alipay.sdk.authjs.CallInfo;

public class AuthActivity extends Activity {
    private WebView webView;
    private boolean sslProceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultFormatter.lastResult = null;
        webView = new WebView(this);
        setContentView(webView);
        i(this);
        b(this);
    }

    @Override
    public void finish() {
        if (ResultFormatter.lastResult == null) {
            ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
        }
        super.finish();
    }

    /** Sets the web view up. */
    public static void i(AuthActivity activity) {
        activity.webView.getSettings().setJavaScriptEnabled(true);
    }

    /** Loads the page of the "url" extra; with none there is nothing to sign in to. */
    public static void b(AuthActivity activity) {
        String url = activity.getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            a(activity);
        } else {
            activity.webView.loadUrl(url);
        }
    }

    /** The sign-in: no service answers it, so it ends canceled. */
    public static void a(AuthActivity activity) {
        ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
        activity.finish();
    }

    /** Reloads the page. */
    public static void c(AuthActivity activity) {
        activity.webView.reload();
    }

    public static WebView d(AuthActivity activity) {
        return activity.webView;
    }

    /** A call from the page's script; no service handles it here. */
    public static void a(AuthActivity activity, CallInfo callInfo) {
        Log.i(activity.getClass().getSimpleName(), "script call " + (callInfo == null ? null : callInfo.c) + " not handled");
    }

    /** Records whether the user went on past a certificate error. */
    public static void a(AuthActivity activity, boolean proceeded) {
        activity.sslProceeded = proceeded;
    }
}
