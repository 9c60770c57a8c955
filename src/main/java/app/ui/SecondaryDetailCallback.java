/*
 * Receives the detail record for SecondaryDetailWeb, ends the loading state, and either opens the
 * record's page in the web view or shows a toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.SecondaryDetailWeb;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;

/**
 * 二手房及租房详情页数据回调监听器。
 */
public final class SecondaryDetailCallback implements ResultCallback {

	final SecondaryDetailWeb web;

	public SecondaryDetailCallback(SecondaryDetailWeb context) {
		this.web = context;
	}

	@Override
	public final void onResult(int resultCode, String message, Object obj) {
		// obj must be a SecondaryBean or null; any other type throws ClassCastException here.
		SecondaryBean bean = (SecondaryBean) obj;
		web.setLoading(false);
		if (bean != null) {
			// 加载详情页面
			SecondaryDetailWeb.setBean(web, bean);
			// The page address is the bean's url combined with Config.baseUrlC by buildUrlWithUid,
			// then loaded into the inner WebView.
			String url = AppUtils.buildUrlWithUid(Config.baseUrlC, SecondaryDetailWeb.getBean(web).url);
			SecondaryDetailWeb.getWebView(web).getRefreshableView().loadUrl(url);
		} else {
			ToastUtils.showToast(web, StringUtils.isValid(message) ? message : web.getString(R.string.no_datas));
		}
	}
}
