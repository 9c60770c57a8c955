/*
 * Converts a "success"/"msg" reply into a ResultCallback code for progress-tracked requests,
 * ignoring progress events. A true flag gives 0 and a false one gives -1, both with the message.
 * Empty text or a parse error calls onTextError, which reports -1 without a message.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 回调：成功状态与描述消息
 */
public final class SuccessMsgCallback implements
        ApiClient.ProgressCallback {
    final ApiClient client;

    /**
     * 通讯回调
     */
    private final ResultCallback callback;

    public SuccessMsgCallback(ApiClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onProgress(int total, int current) {
    }

    @Override
    public void onText(final String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                boolean success = StringUtils.getBoolean(json, "success");
                String message = StringUtils.getUrl(json, "msg");
                if (callback != null) {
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

    @Override
    public void onTextError(Throwable exception, String message) {
        // Both arguments are ignored; every failure reaches the caller in the same form.
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
