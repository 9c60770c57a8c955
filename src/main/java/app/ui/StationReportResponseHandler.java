package app.ui;

import org.json.JSONObject;

import java.io.File;

/**
 * Reply to a station error report; the sent photo (temp.jpg) is deleted once the report is taken.
 */
public final class StationReportResponseHandler implements ApiClient.JsonCallback {
    final ReportEngine engine;
    private final String photoPath;
    private final ResultCallback callback;

    public StationReportResponseHandler(ReportEngine engine, String photoPath, ResultCallback callback) {
        this.engine = engine;
        this.photoPath = photoPath;
        this.callback = callback;
    }

    @Override
    public void onJson(JSONObject json) {
        if (photoPath != null && json != null && "ok".equals(json.optString("status"))) {
            new File(photoPath).delete();
        }
        engine.deliver(json, null, null, callback);
    }

    @Override
    public void onJsonError(Throwable throwable, String text) {
        engine.deliver(null, throwable, text, callback);
    }
}
