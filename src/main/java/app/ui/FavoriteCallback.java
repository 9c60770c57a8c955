/*
 * Turns a favorite-toggle JSON reply into a single onToggle call, reading IsFavorite from the Data
 * object.
 */
package app.ui;

import org.json.JSONObject;

public final class FavoriteCallback implements ApiClient.JsonCallback {
    
    private final FavoriteResultListener listener;

    public FavoriteCallback(FavoriteResultListener l) {
        super();
        this.listener = l;
    }

    @Override
    public void onJson(JSONObject json) {
        if (json == null) {
            // A null reply, a missing Data object or any parse exception all report false.
            onJsonError(null, null);
        } else {
            try {
                JSONObject data = json.getJSONObject("Data");
                if (null != listener) {
                    listener.onToggle(StringUtils.getBoolean(data, "IsFavorite"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                onJsonError(e, null);
            }
        }
    }

    @Override
    public void onJsonError(Throwable e, String errMsg) {
        // Failures report not-favorite instead of leaving the listener without an answer.
        if (null != listener) {
            listener.onToggle(false);
        }
    }
}
