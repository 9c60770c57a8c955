/*
 * Reduces a text response to success or failure for a LineCallback, using only the "status" field:
 * "ok" gives code 0, and any other value or a missing status gives -1. Parsed responses never
 * carry a message or data; only parse failures pass an exception message.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class StatusCallback2 implements ApiClient.ProgressCallback {
    final LineDataService owner;
    private final LineDataService.LineCallback callback;

    public StatusCallback2(LineDataService lineDataService, LineDataService.LineCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onText(String text) {
        // Text that fails StringUtils.isValid is not parsed; it reports -1 with a null message.
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                String status = StringUtils.getUrl(json, "status");
                if (callback != null)
                    callback.onResult("ok".equals(status) ? 0 : -1, null, null);
            } catch (Exception err) {
                err.printStackTrace();
                onTextError(err, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onProgress(int progress, int length) {
        // Not implemented
    }

    @Override
    public final void onTextError(Throwable t, String s) {
        // The message is the exception text when t is given, otherwise s, which the calls inside
        // this class pass as null.
        if (callback != null)
            callback.onResult(-1, (t != null) ? t.getMessage() : s, null);
    }
}
