/*
 * Reads the "data" object of a response and reports its "type" as the code and its "msg" as the
 * message to LineDataService.LineCallback, always with null data. A null response or a parse
 * exception reports -1.
 */
package app.ui;

import org.json.JSONObject;

public final class TypeMsgResponseHandler implements ApiClient.JsonCallback {
    private final LineDataService.LineCallback callback;

    final LineDataService owner;

    public TypeMsgResponseHandler(LineDataService owner, LineDataService.LineCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onJson(JSONObject object) {
        if (object == null) {
            onJsonError(null, null);
        } else {
            try {
                object = object.getJSONObject("data");
                if (callback != null) {
                    callback.onResult(StringUtils.getInt(object, "type"), StringUtils.getUrl(object, "msg"), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onJsonError(e, null);
            }
        }
    }

    @Override
    public void onJsonError(Throwable e, String msg) {
        if (callback != null) {
            // Only msg is passed on, not the exception, so a parse failure arrives as -1 with a
            // null message; a server type of -1 looks the same as a failure.
            callback.onResult(-1, msg, null);
        }
    }
}
