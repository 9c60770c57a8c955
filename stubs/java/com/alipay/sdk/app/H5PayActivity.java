// Stand-in for the Alipay SDK's H5 payment activity H5PayActivity. No Alipay service is reached: the
// page named by the "url" extra is shown in a web view whose script dialogs use the tree's listeners,
// and the payment answers unpaid (app.ui.ResultFormatter.lastResult gets the canceled result
// whenever the activity ends without another one).
package com.alipay.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import app.ui.JsConfirmClickListener;
import app.ui.JsDialogCancelListener;
import app.ui.JsPromptConfirmListener;
import app.ui.PromptCancelClickListener;
import app.ui.ResultFormatter;

public class H5PayActivity extends Activity {
    private WebView webView;
    private boolean sslProceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultFormatter.lastResult = null;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new a());
        webView.setWebViewClient(new b(this));
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        if (ResultFormatter.lastResult == null) {
            ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
        }
        super.finish();
    }

    /** Records whether the user went on past a certificate error. */
    public static void a(H5PayActivity activity, boolean proceeded) {
        activity.sslProceeded = proceeded;
    }

    /** Shows the page's alert, confirm and prompt dialogs. */
    public class a extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(H5PayActivity.this).setMessage(message).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result)).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(H5PayActivity.this).setMessage(message).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result))
                    .setNegativeButton(android.R.string.cancel, new JsDialogCancelListener(this, result)).show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                JsPromptResult result) {
            EditText input = new EditText(H5PayActivity.this);
            input.setText(defaultValue);
            new AlertDialog.Builder(H5PayActivity.this).setMessage(message).setView(input).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new JsPromptConfirmListener(this, result))
                    .setNegativeButton(android.R.string.cancel, new PromptCancelClickListener(this, result)).show();
            return true;
        }
    }

    /** The page's web view client; this$0 is the activity it belongs to. */
    public static class b extends WebViewClient {
        public final H5PayActivity this$0;

        public b(H5PayActivity activity) {
            this.this$0 = activity;
        }
    }
}
