package app.ui;

import org.json.JSONObject;

/**
 * Reads the reply to an error report ({status:"ok"} or {status, err:{code,msg}}) and hands code 0
 * or the server's code with its message to the report screen.
 */
public final class ReportEngine {
    public static final class Holder {
        private static final ReportEngine instance = new ReportEngine();

        public static ReportEngine getInstance() {
            return instance;
        }
    }

    final void deliver(JSONObject json, Throwable error, String text, ResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (json == null) {
            callback.onResult(-1, error != null ? error.getMessage() : text, null);
            return;
        }
        try {
            String status = StringUtils.getUrl(json, "status");
            if ("ok".equals(status)) {
                callback.onResult(0, null, null);
            } else {
                JSONObject err = json.getJSONObject("err");
                callback.onResult(StringUtils.getInt(err, "code"), StringUtils.getUrl(err, "msg"), null);
            }
        } catch (Exception e) {
            callback.onResult(-1, e.getMessage(), null);
        }
    }
}
