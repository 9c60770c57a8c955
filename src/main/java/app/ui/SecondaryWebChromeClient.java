/*
 * Mirrors WebView loading progress, from 0 to 100, onto the detail page's progress bar, which
 * SecondaryWebViewClient shows on page start and hides on page finish.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.natives.SecondaryDetailWeb;

/**
 * 二手房及租房详情页处理WebView进度条等
 */
public final class SecondaryWebChromeClient extends WebChromeClient {

	final SecondaryDetailWeb web;

	public SecondaryWebChromeClient(SecondaryDetailWeb context) {
		this.web = context;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		SecondaryDetailWeb.getProgressBar(web).setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
