/*
 * Sets up a WebView with JavaScript, a wide viewport, DOM storage and a web database in an
 * app-private directory, and attaches custom chrome and view clients. It then shows the loading
 * state and loads the resolved page. Static accessors give other classes the handler and progress
 * bar, and showDownloadDialog asks before a file URL is downloaded. initData and initListener both
 * use webView, so initView must run before them.
 */
package com.cn.selnevan.fragment.web;

import app.ui.Config;
import app.ui.AppUtils;
import app.ui.StringUtils;
import app.ui.TempWebChromeClient;
import app.ui.TempWebDialogListener;
import app.ui.TempWebHandler;
import app.ui.TempWebViewClient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;

/**
 * Plain web page screen. It loads the intent's "url" against Config.baseUrlC, with no title bar.
 */
public class TempWebviewActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Created along with the instance, so it exists before onCreate runs.
     */
    private Handler handler = new TempWebHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tempwebview_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        webView = (WebView) findView(R.id.ad_webview);
        progressBar = (ProgressBar) findView(R.id.progress);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected final void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // getDir creates the private "database" directory if it is missing and returns it. Its
        // path is where the WebView stores its web databases.
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webView.setWebChromeClient(new TempWebChromeClient(this));
        webView.setWebViewClient(new TempWebViewClient(this));
    }

    public static void showDownloadDialog(TempWebviewActivity activity, final String fileUrl) {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(activity);
        downloadDialog.setTitle(R.string.prompt);
        downloadDialog.setMessage(R.string.download_confirm);
        downloadDialog.setIcon(android.R.drawable.ic_dialog_alert);
        // The download button carries the listener with fileUrl. Cancel has no listener, so it
        // only dismisses the dialog.
        downloadDialog.setNegativeButton(R.string.download, new TempWebDialogListener(activity, fileUrl)).setPositiveButton(R.string.cancel, null).show();
    }

    public static Handler getHandler(TempWebviewActivity activity) {
        return activity.handler;
    }

    public static ProgressBar getProgressBar(TempWebviewActivity activity) {
        return activity.progressBar;
    }

    @Override
    protected final void initListener() {
        String urlPath = getIntent().getStringExtra("url");
        // The trim runs only when StringUtils.isValid accepts the value; otherwise the raw extra
        // is passed on unchanged.
        if (StringUtils.isValid(urlPath)) {
            urlPath = urlPath.trim();
        }
        showLoading(true);
        webView.loadUrl(AppUtils.buildClientUrl(Config.baseUrlC, urlPath));
    }
}
