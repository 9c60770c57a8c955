/*
 * WebView subclass whose three constructors all call initSettings. That method turns on
 * JavaScript, wide viewport, zoom with built-in controls, DOM storage and a database. It also
 * installs a QuotaChromeClient.
 */
package com.cn.selnevan.base;

import app.ui.QuotaChromeClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * web显示用的视图
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context) {
        super(context);
        initSettings(context);
    }

    /* 初始化webview的属性 */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initSettings(Context context) {

        // WebView的JS功能打开
        getSettings().setJavaScriptEnabled(true);

        // 设置WebView的视图范围为屏幕的宽度
        getSettings().setUseWideViewPort(true);

        // 设置可支持缩放
        getSettings().setSupportZoom(true);

        // 设置 出现缩放工具
        getSettings().setBuiltInZoomControls(true);

        getSettings().setDomStorageEnabled(true);

        getSettings().setDatabaseEnabled(true);

        // 设置数据库路径
        getSettings().setDatabasePath(
                context.getApplicationContext().getDir("database", 0).getPath());

        // The chrome client receives this view.
        setWebChromeClient(new QuotaChromeClient(this));
    }

}
