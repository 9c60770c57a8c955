package app.ui;

import android.content.Context;
import android.net.Uri;

import com.cn.selnevan.application.MyApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public final class ApiClient {
    Context context;
    public AsyncHttpClient httpClient;
    public final int connectTimeout = 20000;
    public final int socketTimeout = 20000;

    public ApiClient() {
    }

    public ApiClient(Context ctx) {
        context = ctx;
    }

    public final void postText(String url, RequestParams params,
            TextCallback textCallback) {
        if (Uri.parse(url) != null) {
            AsyncHttpClient client = new AsyncHttpClient();
            if (params != null) {
                params.put("client", "1");
                params.put("imei", MyApplication.deviceId);
                params.put("ver", MyApplication.appVersion);
                params.put("lat", MyApplication.latitude);
                params.put("lon", MyApplication.longitude);
            }

            client.post(url, params, new TextResponseHandler(this, textCallback));
        } else if (textCallback != null) {
            textCallback.onTextError((Throwable)null, (String)null);
        }

    }

    public final void postWithProgress(String url, RequestParams params,
            ProgressCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new ProgressResponseHandler(this, callback));
    }

    public final void postCancellable(String url, RequestParams params,
            ProgressCallback progressCallback) {
        httpClient = new AsyncHttpClient();
        AppUtils2.noop();
        params.put("client", "android");
        httpClient.post(url, params, new ProgressTextHandler(this, progressCallback));
    }

    public final void getWithUserAgent(String url, String userAgent,
            TextCallback textCallback) {
        AsyncHttpClient client = new AsyncHttpClient();
        if (JsonUtils.isValid(userAgent)) {
            client.addHeader("User-Agent", userAgent);
        }

        client.setTimeout(20000);
        client.get(url, new TextHandler(this, textCallback));
    }

    public final void getText(String url, TextCallback textCallback) {
        if (Uri.parse(url).getHost() != null) {
            getWithUserAgent(url, null, textCallback);
        } else {
            textCallback.onTextError(null, null);
        }

    }

    public final void getJson(String url, JsonCallback callback) {
        if (JsonUtils.isValid(url)
                && Uri.parse(url).getHost() != null) {
            new AsyncHttpClient().get(url, new JsonResponseHandler(this, callback));
        } else if (callback != null) {
            callback.onJsonError(null, null);
        }

    }

    public interface ProgressCallback {
        void onProgress(int written, int total);

        void onText(String text);

        void onTextError(Throwable throwable, String text);
    }

    public interface TextCallback {
        void onText(String text);

        void onTextError(Throwable throwable, String text);
    }

    public interface JsonCallback {
        void onJson(JSONObject json);

        void onJsonError(Throwable throwable, String text);
    }
}
