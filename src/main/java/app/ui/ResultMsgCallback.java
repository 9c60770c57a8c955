/*
 * Maps a reply with "success" and "msg" fields to ResultCallback: true gives 0, false gives -1,
 * and the "msg" text is passed in both cases. Progress updates are ignored; empty text or
 * unparsable JSON reports -1 with no message.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 回调：消息内容
 */
public final class ResultMsgCallback implements
        ApiClient.ProgressCallback {
    final ApiClient client;

    /**
     * 通讯回调
     */
    private final ResultCallback callback;

    public ResultMsgCallback(ApiClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onProgress(int total, int current) {
    }

    @Override
    public void onTextError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

    @Override
    public void onText(final String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                String message = StringUtils.getUrl(json, "msg");
                boolean success = StringUtils.getBoolean(json, "success");
                if (callback != null) {
                    // A false flag and a parse failure both give -1; callers can separate them
                    // only by the message argument, which the failure path always leaves null.
                    callback.onResult(success ? 0 : -1, message, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }
}
