// Stand-in for the JD ad SDK's in-app browser activity JDAdBrowser: it shows the tree's BrowserView
// (toolbar above a web view) for the URL that open() is given and wires the tree's toolbar and
// web view listeners to it (back, forward, reload, close, page title).
package com.jd.jdadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.ui.BackClickListener2;
import app.ui.BrowserChromeClient;
import app.ui.BrowserWebViewClient;
import app.ui.CloseClickListener3;
import app.ui.ForwardClickListener;
import app.ui.ReloadClickListener;

public class JDAdBrowser extends Activity {
    private static final String EXTRA_URL = "url";

    private BrowserView browserView;

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, JDAdBrowser.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserView = new BrowserView(this);
        setContentView(browserView);
        browserView.webView.getSettings().setJavaScriptEnabled(true);
        browserView.webView.setWebViewClient(new BrowserWebViewClient(this));
        browserView.webView.setWebChromeClient(new BrowserChromeClient(this));
        browserView.backActiveIcon.setOnClickListener(new BackClickListener2(this));
        browserView.forwardActiveIcon.setOnClickListener(new ForwardClickListener(this));
        browserView.updateActiveIcon.setOnClickListener(new ReloadClickListener(this));
        browserView.closeIcon.setOnClickListener(new CloseClickListener3(this));
        b(this);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            a(this, url);
        }
    }

    /** The web view. */
    public static WebView c(JDAdBrowser browser) {
        return browser.browserView.webView;
    }

    /** The title in the toolbar. */
    public static TextView a(JDAdBrowser browser) {
        return browser.browserView.titleView;
    }

    /** Shows the back and forward icons as active only when the web view can go that way. */
    public static void b(JDAdBrowser browser) {
        BrowserView view = browser.browserView;
        boolean back = view.webView.canGoBack();
        view.backActiveIcon.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
        view.backInactiveIcon.setVisibility(back ? View.INVISIBLE : View.VISIBLE);
        boolean forward = view.webView.canGoForward();
        view.forwardActiveIcon.setVisibility(forward ? View.VISIBLE : View.INVISIBLE);
        view.forwardInactiveIcon.setVisibility(forward ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shows the reload icon as active once a page has finished, inactive while one loads. */
    public static void a(JDAdBrowser browser, boolean loaded) {
        BrowserView view = browser.browserView;
        view.updateActiveIcon.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        view.updateInactiveIcon.setVisibility(loaded ? View.INVISIBLE : View.VISIBLE);
    }

    /** Loads a web URL here; any other link (tel:, market: ...) goes to the app that handles it. */
    public static void a(JDAdBrowser browser, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            browser.browserView.webView.loadUrl(url);
            a(browser, false);
            return;
        }
        try {
            browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
