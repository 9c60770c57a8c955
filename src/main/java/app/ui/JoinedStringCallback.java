/*
 * Turns the "data" field of a JSON reply into one string for a LineCallback, with code 0 on
 * success. An array is joined with newlines, and a value that is not an array falls back to being
 * read as a single string.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

final class JoinedStringCallback implements ApiClient.JsonCallback {
    final LineDataService owner;
    private final LineDataService.LineCallback callback;

    JoinedStringCallback(LineDataService lineDataService, LineDataService.LineCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onJson(JSONObject json) {
        if (json == null) {
            onJsonError(null, null);
        } else {
            try {
                JSONArray arr = json.getJSONArray("data");
                int length = arr.length();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < length; i++) {
                    buffer.append(arr.getString(i));
                    // No separator follows the last element: ["a","b","c"] becomes "a\nb\nc", and
                    // an empty array gives an empty string.
                    if (i < length - 1)
                        buffer.append('\n');
                }
                if (callback != null)
                    callback.onResult(0, buffer.toString(), null);
            } catch (Exception err) {
                err.printStackTrace();
                try {
                    String data = StringUtils.getUrl(json, "data");
                    if (callback != null)
                        callback.onResult(0, data, null);
                } catch (Exception err1) {
                    err1.printStackTrace();
                    // When the fallback also fails, the first exception, not the second, supplies
                    // the -1 message.
                    onJsonError(err, null);
                }
            }
        }
    }

    @Override
    public final void onJsonError(Throwable t, String s) {
        if (callback != null) callback.onResult(-1, (t != null) ? t.getMessage() : s, null);
    }
}
