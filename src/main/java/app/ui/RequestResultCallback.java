/*
 * Converts the text reply of an ApiClient request into a ResultCallback call: code 0 when the JSON
 * "success" flag is true, else -1, with the "msg" value passed as the message and no data object.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class RequestResultCallback implements ApiClient.ProgressCallback {

    RequestResultCallback(ShopApi shopApi, ResultCallback valueCallback) {
        parent = shopApi;
        callback = valueCallback;
    }

    /**
     * Progress is ignored; only the final text or error reaches the callback.
     */
    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onText(String s) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation
                    .init(s);
            String s1 = StringUtils.getUrl(jsonObject, "msg");
            boolean flag = StringUtils.getBoolean(jsonObject, "success");
            if (callback != null) {
                callback.onResult(((flag) ? 0 : -1), s1, null);
            }
        } catch (Exception exception) {
            // A reply that fails to parse ends here and reports -1 with no message.
            exception.printStackTrace();
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String s) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

    private final ResultCallback callback;
    final ShopApi parent;
}
