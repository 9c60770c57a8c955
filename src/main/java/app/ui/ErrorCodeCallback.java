/*
 * Parses the text of a response into a code and message for a LineCallback. A "status" of "ok"
 * reports code 0 with no message; any other status reads "code" and "msg" from the nested "err"
 * object. Blank text, unparsable text or a missing "err" object report -1 through onTextError.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class ErrorCodeCallback implements ApiClient.ProgressCallback {
    final LineDataService owner;
    private final LineDataService.LineCallback callback;

    public ErrorCodeCallback(LineDataService lineDataService, LineDataService.LineCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                String errMsg = null;
                int errCode = 0;
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                String status = StringUtils.getUrl(json, "status");
                // Example: {"status":"fail","err":{"code":5,"msg":"x"}} yields onResult(5, "x",
                // null), while a status of "ok" never touches "err".
                if (!"ok".equals(status)) {
                    json = json.getJSONObject("err");
                    errCode = StringUtils.getInt(json, "code");
                    errMsg = StringUtils.getUrl(json, "msg");
                }
                if (callback != null)
                    callback.onResult("ok".equals(status) ? 0 : errCode, errMsg, null);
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
        // Not implemented
    }

    @Override
    public final void onTextError(Throwable err, final String errMsg) {
        // The exception's message wins over errMsg when both are present.
        if (callback != null)
            callback.onResult(-1, (err != null) ? err.getMessage() : errMsg, null);
    }
}
