/*
 * Same status handling as ErrorCodeCallback, but it receives an already parsed JSONObject: "ok"
 * gives code 0 and a null message, anything else gives the nested err.code and err.msg.
 */
package app.ui;

import org.json.JSONObject;

public final class ErrorCodeJsonCallback implements ApiClient.JsonCallback {
    final LineDataService owner;
    private final LineDataService.LineCallback callback;

    public ErrorCodeJsonCallback(LineDataService lineDataService, LineDataService.LineCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onJson(JSONObject json) {
        if (json == null) {
            // A null reply reports -1 with a null message.
            onJsonError(null, null);
        } else {
            try {
                String errMsg = null;
                int errCode = 0;
                String status = StringUtils.getUrl(json, "status");
                if (!"ok".equals(status)) {
                    // json is reassigned to the nested object here; when "err" is absent, the
                    // thrown exception makes the result -1 with the exception text.
                    json = json.getJSONObject("err");
                    errCode = StringUtils.getInt(json, "code");
                    errMsg = StringUtils.getUrl(json, "msg");
                }
                if (callback != null)
                    callback.onResult("ok".equals(status) ? 0 : errCode, errMsg, null);
            } catch (Exception err) {
                err.printStackTrace();
                onJsonError(err, null);
            }
        }
    }

    @Override
    public final void onJsonError(Throwable err, String errMsg) {
        if (callback != null)
            callback.onResult(-1, (err != null) ? err.getMessage() : errMsg, null);
    }
}
