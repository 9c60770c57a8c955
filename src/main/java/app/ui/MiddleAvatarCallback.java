/*
 * Handles an upload reply. It reads "data.middle", stores it in the global user's address field,
 * asks IndexFragment to refresh, then reports code 0. Progress events are ignored; empty text or a
 * parse error reports -1.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.IndexFragment;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class MiddleAvatarCallback implements
        ApiClient.ProgressCallback {
    final ApiClient client;
    private final ResultCallback callback;

    public MiddleAvatarCallback(ApiClient client, ResultCallback callback) {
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
                json = json.getJSONObject("data");
                String middle = StringUtils.getUrl(json, "middle");
                // With no global user, the value is dropped but the callback still receives 0.
                if (MyApplication.userCenter != null) {
                    MyApplication.userCenter.address = middle;
                    // 刷新UI
                    if (IndexFragment.handler != null) {
                        // Sends empty message -2 to IndexFragment.handler; the null check covers
                        // the case where the fragment has not set its handler.
                        IndexFragment.handler.sendEmptyMessage(-2);
                    }
                }
                if (callback != null) {
                    callback.onResult(0, null, null);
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
