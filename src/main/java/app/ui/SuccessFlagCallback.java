/*
 * Applies the same success/msg mapping to form requests: a parsed reply gives 0 or -1 with the
 * "msg" text, while empty text or a parse error falls through to -1 with no message.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 回调：成功状态值
 */
public final class SuccessFlagCallback implements
        FormRequest.ResponseListener {
    final ApiClient client;

    /**
     * 通讯回调
     */
    private final ResultCallback callback;

    public SuccessFlagCallback(ApiClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                boolean success = StringUtils.getBoolean(json, "success");
                String message = StringUtils.getUrl(json, "msg");
                if (callback != null) {
                    callback.onResult(success ? 0 : -1, message, null);
                }
                // The return keeps a parsed reply from also reaching the failure call below.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
