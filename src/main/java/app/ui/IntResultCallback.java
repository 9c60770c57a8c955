/*
 * Reduces a text response to one integer for an IntIndexCallback and forwards progress to it. An
 * "ok" status gives 0, another status gives the nested err.code, and blank text or any parse
 * failure gives -1.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class IntResultCallback implements ApiClient.ProgressCallback {
    final LineDataService owner;
    private final LineDataService.IntIndexCallback callback;

    public IntResultCallback(LineDataService lineDataService, LineDataService.IntIndexCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                int result = 0;
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                String status = StringUtils.getUrl(json, "status");
                // Example: {"status":"no","err":{"code":3}} gives onIndex(3); a server code of -1
                // looks the same as a local failure.
                if (!"ok".equals(status)) {
                    json = json.getJSONObject("err");
                    result = StringUtils.getInt(json, "code");
                }
                if (callback != null)
                    callback.onIndex("ok".equals(status) ? 0 : result);
            } catch (Exception err) {
                err.printStackTrace();
                onTextError(err, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onProgress(final int progress, final int total) {
        // Progress values pass through unchanged, so their range is whatever the ApiClient
        // reports.
        if (callback != null)
            callback.onIndexRange(progress, total);
    }

    @Override
    public final void onTextError(Throwable err, String errMsg) {
        if (callback != null)
            callback.onIndex(-1);
    }
}
