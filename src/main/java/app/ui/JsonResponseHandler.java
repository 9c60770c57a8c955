/*
 * Converts an HTTP reply into a JSONObject for a JsonCallback. The body is decoded with the
 * platform default charset and parsed; a parse failure and a request failure both end in
 * onJson(null), so onJsonError is never called from here.
 */
package app.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.apache.http.Header;
import org.json.JSONObject;

final class JsonResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient apiClient;
    private final ApiClient.JsonCallback callback;

    JsonResponseHandler(ApiClient apiClient, ApiClient.JsonCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        String text = null;
        if (body != null) {
            text = new String(body);
        }

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(text);
            if (callback != null) {
                callback.onJson(json);
            }
        } catch (Exception e) {
            // Routes parse errors through onFailure so the callback sees a single form of failure.
            onFailure(0, null, null, null);
        }
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        if (callback != null) {
            // Reports failure as a null object, which AppConfigCallback treats as an error.
            callback.onJson(null);
        }
    }
}
