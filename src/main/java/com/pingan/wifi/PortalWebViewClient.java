package com.pingan.wifi;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.pinganwificore.connector.port.PortWebView;

/**
 * Moves the portal login on as pages finish loading: the carrier's portal page (found in the
 * portal list) gets the login script, the page after the login is checked for success, and the
 * page after a logout for the logout's end.
 */
public final class PortalWebViewClient extends WebViewClient {

	final PortWebView view;

	public PortalWebViewClient(PortWebView view) {
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		LogUtil.print("onPageFinished url:" + url);
		PortWebView.setLastUrl(view, url);
		PortalUrlMatcher matcher = PortWebView.getPortalInfoCache(view);
		String portalUrl = PortWebView.getPortalUrl(view);
		switch (PortWebView.getState(view)) {
		case WaitJumpToLogin:
			if (matcher.isPortalUrl(url)) {
				PortWebView.setPortalUrl(view, url);
				if (matcher.needsSupportLoginJs(url)) {
					view.startSupportLoginCheck();
				} else {
					view.doLogin();
				}
			}
			break;
		case WaitLogin:
			if (matcher.isLoginSuccess(portalUrl, url)) {
				view.onLoginSuccess();
			} else if (matcher.needsLoginSuccJs(portalUrl)) {
				view.doLoginCheck();
			}
			break;
		case WaitLogout:
			if (matcher.needsLogoutSuccJs(portalUrl)) {
				view.startLogoutCheck();
			} else {
				view.onLogoutSuccess();
			}
			break;
		default:
			break;
		}
	}
}
