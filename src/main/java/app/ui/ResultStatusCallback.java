/*
 * Reads a success/status reply and reports it to a ResultCallback; progress updates are ignored.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class ResultStatusCallback implements ApiClient.ProgressCallback {

    final StreetViewService apiContext;

    private final ResultCallback callback;

    public ResultStatusCallback(StreetViewService apiContext, ResultCallback callback) {
        this.apiContext = apiContext;
        this.callback = callback;
    }

    @Override
    public final void onProgress(int value, int max) {
        // do nothing
    }

    @Override
    public final void onText(String result) {
        if (StringUtils.isValid(result)) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(result);
                String msg = StringUtils.getUrl(object, "msg");
                boolean success = StringUtils.getBoolean(object, "success");
                // With success true the code is status minus one, so status 1 reports 0 and status
                // 2 reports 1. With success false it reports -1 along with the reply's msg.
                if (success) {
                    final JSONObject obj2 = object.getJSONObject("data");
                    int status = StringUtils.getInt(obj2, "status");
                    callback.onResult(status - 1, null, null);
                } else {
                    callback.onResult(-1, msg, null);
                }
                // The returns stop a reported result from also reaching the onTextError call
                // below, which is meant for invalid text.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure, such as a missing "data" object, reports -1 with nulls.
                onTextError(e, null);
                return;
            }
        }

        onTextError(null, null);
    }

    @Override
    public final void onTextError(Throwable e, String error) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

}
