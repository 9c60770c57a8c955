/*
 * Shows a web page in a WebView; the page address comes from the "url" extra and is resolved
 * against Config.baseUrlC by AppUtils.buildClientUrl. initView finds the views, initData
 * configures the WebView and attaches the chrome and page clients, and initListener starts the
 * load. The progress bar is handed out through a static getter so code outside the class can reach
 * it.
 */
package com.cn.selnevan.fragment.streetviews;

import app.ui.AppUtils;
import app.ui.Config;
import app.ui.PageWebViewClient;
import app.ui.ProgressWebChromeClient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MoreInfoActivity extends BaseActivity {
    private LinearLayout backLayout;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.streetview_moreinfo_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        backLayout = (LinearLayout) findView(R.id.back_layout);
        webView = (WebView) findView(R.id.webview);
        progressBar = (ProgressBar) findView(R.id.progress);
    }

    @Override
    protected final void initData() {
        WebSettings settings = webView.getSettings();
        // JavaScript is on, and the wide viewport setting lets a page's viewport tag decide the
        // layout width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        // 可缩放
        settings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);

        // 启用数据库
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // 设置数据库路径
        String databasePath = getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);

        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new ProgressWebChromeClient(this));

        backLayout.setOnClickListener(this);
        // Both the chrome client and the page client are given this activity.
        webView.setWebViewClient(new PageWebViewClient(this));
    }

    @Override
    protected final void initListener() {
        String url = getIntent().getStringExtra("url");
        // Settings and clients from initData apply only to loads started after they are set. If
        // the extra is missing, null is passed on to buildClientUrl.
        webView.loadUrl(AppUtils.buildClientUrl(Config.baseUrlC, url));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.back_layout:
            onBackPressed();
            break;
        default:
            break;
        }
    }

    /**
     * Exposes the private progress bar to code outside the class; it is null until initView has
     * run.
     */
    public static ProgressBar getProgressBar(MoreInfoActivity activity) {
        return activity.progressBar;
    }
}
