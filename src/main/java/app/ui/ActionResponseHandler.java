/*
 * Turns the text reply to a goods action into a ResultCallback result. The code is 0 when the
 * reply's "success" flag is true and -1 otherwise, and the reply's "msg" is passed along. Empty
 * text or a parse failure goes through onTextError, which reports -1 with no message. Progress
 * updates are ignored.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class ActionResponseHandler implements ApiClient.ProgressCallback {
    private final ResultCallback callback;
    final ProductApi owner;

    ActionResponseHandler(ProductApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(int downloaded, int total) {
    }

    @Override
    public void onText(String data) {
        if (StringUtils.isValid(data)) {
            try {
                JSONObject resp = NBSJSONObjectInstrumentation.init(data);
                boolean success = StringUtils.getBoolean(resp, "success");
                String message = StringUtils.getUrl(resp, "msg");
                if (callback != null) {
                    // The third argument is always null here, so the code and message carry the
                    // whole outcome.
                    callback.onResult(success ? 0 : -1, message, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Because the error path passes no message, a parse failure loses any "msg" the
                // reply held.
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public void onTextError(Throwable error, String data) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
