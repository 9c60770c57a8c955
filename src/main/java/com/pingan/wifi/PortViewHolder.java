package com.pingan.wifi;

import android.webkit.JavascriptInterface;

import com.pingan.pinganwificore.connector.port.PortWebView;

/**
 * The "webViewHandler" object the portal scripts call: onResult(true/false) answers the check the
 * view is waiting for (login supported, login succeeded, logout succeeded).
 */
public final class PortViewHolder {

	final PortWebView view;

	public PortViewHolder(PortWebView view) {
		this.view = view;
	}

	@JavascriptInterface
	public void onResult(final boolean ok) {
		view.post(new Runnable() {
			@Override
			public void run() {
				switch (PortWebView.getState(view)) {
				case WaitSupportLoginCheck:
					if (ok) {
						view.doLogin();
					} else {
						view.reportConnectFailed("portal不支持登录");
					}
					break;
				case WaitLoginSuccCheck:
					if (ok) {
						view.onLoginSuccess();
					} else {
						view.reportConnectFailed("portal登录失败");
					}
					break;
				case WaitLogoutSuccCheck:
					if (ok) {
						view.onLogoutSuccess();
					} else {
						view.reportDisconnectFailed("portal登出失败");
					}
					break;
				default:
					break;
				}
			}
		});
	}
}
