// Stand-in for the Sohu ad SDK's landing-page activity SohuAdActivity: a close button above a web
// view that loads the "url" extra, with the tree's AdUrlClient, DownloadHandler and
// CloseClickListener4 wired to it. A link that carries an ad action (a "url" parameter) is handed
// on through app.ui.AdIntents: action 1 opens it in the external browser, any other action here.
package com.sohu.adsdk.webview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.webkit.WebView;

import app.ui.AdIntents;
import app.ui.AdUrlClient;
import app.ui.CloseClickListener4;
import app.ui.DownloadHandler;
import app.ui.ParsedAction;

public class SohuAdActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new CloseClickListener4(this));
        layout.addView(close);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AdUrlClient(this));
        webView.setDownloadListener(new DownloadHandler(this));
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns true when the link was handed on, false to let the web view load it.
     */
    public boolean a(String url) {
        ParsedAction parsed = AdIntents.parseAction(url);
        if (TextUtils.isEmpty(parsed.url)) {
            return false;
        }
        if (parsed.action == 1) {
            AdIntents.openInBrowser(this, parsed.url);
        } else {
            webView.loadUrl(parsed.url);
        }
        return true;
    }
}
