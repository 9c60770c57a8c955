package app.ui;

import org.json.JSONObject;

/**
 * Reply to a line error report.
 */
public final class LineReportResponseHandler implements ApiClient.JsonCallback {
    final ReportEngine engine;
    private final ResultCallback callback;

    public LineReportResponseHandler(ReportEngine engine, ResultCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onJson(JSONObject json) {
        engine.deliver(json, null, null, callback);
    }

    @Override
    public void onJsonError(Throwable throwable, String text) {
        engine.deliver(null, throwable, text, callback);
    }
}
