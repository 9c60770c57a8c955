package app.ui;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

/**
 * Signed requests: each call gets a list of "name+value" strings (e.g. "page1", "euid42") and
 * sends the request with "key=" + their signature added to the URL. The signature follows the
 * rule of AppPaths, md5(md5(subject) + "#" + action), chained over the list: it starts as md5 of
 * the first entry, and each next entry gives md5(previous + "#" + entry). Two entries {a, b} so
 * give md5(md5(a) + "#" + b), as AppPaths.encodeToken(a, b).
 */
public final class FormRequest {
	Context context;

	public FormRequest() {
	}

	public FormRequest(Context context) {
		this.context = context;
	}

	/**
	 * Gets the reply text, or null when the request fails.
	 */
	public interface ResponseListener {
		void onResponse(String response);
	}

	public static String computeSignature(String[] entries) {
		if (entries == null || entries.length == 0) {
			return Md5Util.md5("");
		}
		String signature = Md5Util.md5(String.valueOf(entries[0]));
		for (int i = 1; i < entries.length; i++) {
			signature = Md5Util.md5(signature + AppPaths.separator + entries[i]);
		}
		return signature;
	}

	public static String signUrl(String[] entries, String url) {
		String key = computeSignature(entries);
		if (url.indexOf('?') < 0) {
			return url + "?key=" + key;
		}
		return url + AppPaths.keyParam + key;
	}

	public static String signUrlLegacy(String[] entries, String url) {
		return signUrl(entries, url);
	}

	public static void getSigned(String[] entries, String url, ResponseListener listener) {
		new ApiClient().getWithUserAgent(signUrl(entries, url), null, new ListenerCallback(listener));
	}

	public static void getWithSignature(String host, String[] entries, String url,
			ResponseListener listener) {
		getSigned(entries, AppUtils.prependHost(host, url), listener);
	}

	public static void get(String[] entries, String url, ApiClient.JsonCallback callback) {
		new ApiClient().getJson(signUrl(entries, url), callback);
	}

	public static void postWithSignature(String[] entries, String url, ResponseListener listener) {
		new ApiClient().postWithParams(signUrl(entries, url), new RequestParams(),
				new ListenerCallback(listener));
	}

	public static void postWithSignature(String host, String[] entries, String url,
			ResponseListener listener) {
		postWithSignature(entries, AppUtils.prependHost(host, url), listener);
	}

	public static void postWithSignature(String[] entries, String url,
			ApiClient.JsonCallback callback) {
		new ApiClient().postWithParams(signUrl(entries, url), new RequestParams(),
				new JsonTextCallback(callback));
	}

	public static void postSigned(RequestParams params, String[] entries, String url,
			ApiClient.TextCallback callback) {
		new ApiClient().postWithParams(signUrl(entries, url), params, callback);
	}

	public static void postSignedTo(String host, RequestParams params, String[] entries,
			String url, ApiClient.TextCallback callback) {
		postSigned(params, entries, AppUtils.prependHost(host, url), callback);
	}

	/**
	 * Posts params plus the file at filePath under the field name; a missing file is sent
	 * without the file part.
	 */
	public static void postFile(RequestParams params, String[] entries, String url,
			String field, String filePath, ApiClient.JsonCallback callback) {
		if (filePath != null) {
			try {
				params.put(field, new File(filePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		new ApiClient().postWithParams(signUrl(entries, url), params,
				new JsonTextCallback(callback));
	}

	static final class ListenerCallback implements ApiClient.TextCallback {
		private final ResponseListener listener;

		ListenerCallback(ResponseListener listener) {
			this.listener = listener;
		}

		@Override
		public void onText(String text) {
			if (listener != null) {
				listener.onResponse(text);
			}
		}

		@Override
		public void onTextError(Throwable throwable, String text) {
			if (listener != null) {
				listener.onResponse(null);
			}
		}
	}

	static final class JsonTextCallback implements ApiClient.TextCallback {
		private final ApiClient.JsonCallback callback;

		JsonTextCallback(ApiClient.JsonCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onText(String text) {
			if (callback == null) {
				return;
			}
			JSONObject json;
			try {
				json = new JSONObject(text);
			} catch (Exception e) {
				callback.onJsonError(e, text);
				return;
			}
			callback.onJson(json);
		}

		@Override
		public void onTextError(Throwable throwable, String text) {
			if (callback != null) {
				callback.onJsonError(throwable, text);
			}
		}
	}
}
