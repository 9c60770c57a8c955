/*
 * Turns a JSON reply into two integer counts for an IntPairCallback: the "apply_line" and
 * "apply_purser" values of the "data" object. A null reply, a missing "data" object or any parse
 * failure reports (0, 0), so callers cannot tell a failure from two real zero counts.
 */
package app.ui;

import org.json.JSONObject;

public final class ApplyCountCallback implements ApiClient.JsonCallback {
    final LineDataService owner;
    private final LineDataService.IntPairCallback callback;

    public ApplyCountCallback(LineDataService lineDataService, LineDataService.IntPairCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onJson(JSONObject json) {
        if (json == null) {
            onJsonError(null, null);
        } else {
            try {
                JSONObject json1 = json.getJSONObject("data");
                if (callback != null) callback.onResult(StringUtils.getInt(json1, "apply_line"), StringUtils.getInt(json1, "apply_purser"));
            } catch (Exception err) {
                err.printStackTrace();
                onJsonError(err, null);
            }
        }
    }

    @Override
    public final void onJsonError(Throwable t, String s) {
        if (callback != null) callback.onResult(0, 0);
    }
}
