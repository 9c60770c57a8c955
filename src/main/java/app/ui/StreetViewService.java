/*
 * Starts street view network requests and routes their responses. List loads go through ApiClient,
 * and StreetScapeListParser parses the result. Add and cancel operations send a signed GET through
 * FormRequest, with SimpleResultCallback3 as the result handler. A single shared instance is held
 * by ServiceHolder.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.model.BusBaseBean;

public final class StreetViewService {
	public final void loadStreetViews(Context context, String url, ListCallback<StreetScapeBean> callback) {
		new ApiClient(context).getWithUserAgent(url, (String) null, (ApiClient.TextCallback) new StreetScapeListParser(this, callback));
	}
	
	public final void operateStreetView(Context context, String recordId, int actionType, ResultCallback<BusBaseBean> callback) {
		String action = null;
		// actionType 0 gives "add" and 1 gives "cancel". Any other value leaves action null, which
		// is appended as the text "null".
		switch (actionType) {
		case 0:
			action = "add";
			break;
		case 1:
			action = "cancel";
			break;
		}
		// The signature parameters are built separately from the query string, and both carry the
		// action, the record id and the user id part.
		final String[] params = { "action" + action, "streetviewId" + recordId,
				MyApplication.appendUserIdOrDefault("euid") };
		final String url = new StringBuilder(String.valueOf(StreetViewUrls.clickPath)).append("?action=").append(action).append("&streetviewId=").append(recordId)
				.append(MyApplication.getUserParamOrDefault("euid")).toString();
		new FormRequest(context).getWithSignature(Config.streetViewUrl, params, url, new SimpleResultCallback3(
				this, callback));
	}
	
	public static final class ServiceHolder {
		/**
		 * Created once, when ServiceHolder is first loaded.
		 */
		private static final StreetViewService instance = new StreetViewService();
		public static StreetViewService getInstance() {
			return instance;
		}
	}
}
