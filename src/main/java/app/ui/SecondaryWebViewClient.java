/*
 * Intercepts navigation in the detail page's WebView and maps custom schemes to native actions:
 * calling, texting, opening a user page or login, and previewing images. Links ending in .apk open
 * a download dialog, and any other URL is loaded explicitly, so the method always returns true.
 * Page start and finish toggle the progress bar and end the loading state.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.FullImagesActivity;
import com.cn.selnevan.fragment.natives.SecondaryDetailWeb;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二手房详情页WebView客户端类。
 */
public final class SecondaryWebViewClient extends WebViewClient {

	final SecondaryDetailWeb web;

	public SecondaryWebViewClient(SecondaryDetailWeb web) {
		this.web = web;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A null or invalid URL is swallowed: returning true keeps the WebView from loading it.
		if (!StringUtils.isValid(url)) {
			return true;
		}
		if (url.startsWith("call-service://")) {
			String json = AppUtils.urlDecode(url.substring(15));
			if (StringUtils.isValid(json)) {
				try {
					JSONObject o = NBSJSONObjectInstrumentation.init(json);
					String phone = StringUtils.getUrl(o, "mobile");
					AppUtils.dialPhone(web, phone);
				} catch (Exception e) {
					// Malformed JSON is printed and ignored, and the URL is still consumed by the
					// final return.
					e.printStackTrace();
				}
			}
		} else if (url.startsWith("message-service://")) {
			String json = AppUtils.urlDecode(url.substring(18));
			if (StringUtils.isValid(json)) {
				try {
					JSONObject o = NBSJSONObjectInstrumentation.init(json);
					String phone = StringUtils.getUrl(o, "mobile");
					String content = StringUtils.getRawString(o, "content");
					AppUtils.sendSms(web, phone, content);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (url.startsWith("user-service://")) {
			String userid = url.substring(15);
			if (StringUtils.isValid(userid)) {
				try {
					// When ScreenUtils.verboseEnabled is false, a login request starts instead of
					// the user page.
					if (!ScreenUtils.verboseEnabled) {
						MyApplication.startLoginRequest(web);
					} else {
						JSONObject o = NBSJSONObjectInstrumentation.init(userid);
						String uid = StringUtils.getUrl(o, "uid");
						web.startActivity(new Intent(web, personal_main_activity.class).putExtra("current_userid", uid));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (url.startsWith("preview-service://")) {
			String json = url.substring(18);
			if (StringUtils.isValid(json)) {
				try {
					JSONObject o = NBSJSONObjectInstrumentation.init(json);
					int index = StringUtils.getInt(o, "index");
					JSONArray imgs = o.getJSONArray("pics");
					ArrayList<String> list = new ArrayList<>();
					for (int i = 0; i < imgs.length(); i++) {
						list.add(imgs.getString(i));
					}
					web.startActivity(new Intent(web, FullImagesActivity.class).putExtra("images", list).putExtra("select_index", index));
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (url.endsWith(".apk")) {
			AppUtils.showDownloadDialog(web, url);
		} else {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		SecondaryDetailWeb.getProgressBar(web).setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		web.setLoading(false);
		SecondaryDetailWeb.getProgressBar(web).setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
