/*
 * Provides a WebView subclass with JavaScript enabled and an AdWebViewClient2 given this view. It
 * keeps its Context and a public AdStateListener2 and exposes them through static accessors.
 */
package com.jd.ui;

import app.ui.AdStateListener2;
import app.ui.AdWebViewClient2;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AdWebView extends WebView {

  private Context context;
  public AdStateListener2 callback;

  public static Context contextOf(AdWebView view) {
    return view.context;
  }

  public static AdStateListener2 callbackOf(AdWebView view) {
    return view.callback;
  }

  public AdWebView(Context context) {
    this(context, null);
  }

  public AdWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    WebSettings webSettings = getSettings();
    webSettings.setJavaScriptEnabled(true);
    // The client receives this view, so it can read the Context and callback through the
    // accessors.
    AdWebViewClient2 webClient = new AdWebViewClient2(this);
    setWebViewClient(webClient);
  }
}
