/*
 * Shows the intent's "title" and resolves its "url" against Config.baseUrlC. An .apk link is
 * offered for download in a dialog; any other URL loads in a WebView set up with JavaScript, DOM
 * storage and an app-private web database. Back presses walk the WebView history first, and the
 * WebView is destroyed with the activity. Static accessors expose the handler and progress bar,
 * and startDownload lets other classes raise the download dialog.
 */
package com.cn.selnevan.fragment.web;

import app.ui.AdWebBackListener;
import app.ui.AdWebChromeClient;
import app.ui.AdWebDialogListener;
import app.ui.AdWebHandler;
import app.ui.AdWebViewClient;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;

/** 
 * 第三方广告界面
 */
public class ThirdAdWebviewActivity extends BaseActivity {
    private TextView titleText;
    private WebView webView;
    /**
     * Public flag set to true when the resolved URL names an .apk file.
     */
    public boolean isApk;
    private ProgressBar progressBar;
    private String title;
    private Handler handler = new AdWebHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.thirdadwebview_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        titleText = (TextView) findView(R.id.content_title_textview);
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
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webView.setWebChromeClient(new AdWebChromeClient(this));
        webView.setWebViewClient(new AdWebViewClient(this));
    }

    public static void startDownload(ThirdAdWebviewActivity activity, String file) {
        // No name is passed, so the dialog message falls back to the last path segment of the URL.
        activity.showDownloadDialog(file, null);
    }

    private void showDownloadDialog(final String fileUrl, String fileName) {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
        downloadDialog.setTitle(R.string.prompt);
        int index = fileUrl.lastIndexOf("/");
        String _fileName = fileUrl.substring(index + 1);
        // A valid fileName, such as the intent title, replaces the name cut from the URL.
        if (StringUtils.isValid(fileName)) {
            _fileName = fileName;
        }
        downloadDialog.setMessage(_fileName);
        downloadDialog.setIcon(android.R.drawable.ic_dialog_alert);
        // The download button carries the file URL to its listener, and cancel also runs
        // AdWebBackListener with this activity.
        downloadDialog.setNegativeButton(R.string.download, new AdWebDialogListener(this, fileUrl)).setPositiveButton(R.string.cancel, new AdWebBackListener(this)).show();
    }

    public static Handler getHandler(ThirdAdWebviewActivity activity) {
        return activity.handler;
    }

    public static ProgressBar getProgressBar(ThirdAdWebviewActivity activity) {
        return activity.progressBar;
    }

    @Override
    protected final void initListener() {
        title = getIntent().getStringExtra("title");
        titleText.setText(title);
        String urlPath = getIntent().getStringExtra("url");
        if (StringUtils.isValid(urlPath)) {
            urlPath = urlPath.trim();
        }
        String url = AppUtils.prependHost(Config.baseUrlC, urlPath);
        // The check is case-sensitive, so a URL ending in ".APK" is loaded in the WebView instead.
        if (url.endsWith(".apk")) {
            isApk = true;
            showDownloadDialog(url, title);
        } else {
            showLoading(true);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released after super.onDestroy, and the null check covers a WebView that
        // was never assigned.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
