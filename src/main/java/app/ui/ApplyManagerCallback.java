/*
 * Builds an ApplyManagerBean from the "data" object of a JSON reply and hands it to a LineCallback
 * with code 0. A null reply or any parse failure goes through onJsonError, which reports code -1,
 * the exception message or the given text, and no bean.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.model.ApplyManagerBean;

import org.json.JSONObject;

public final class ApplyManagerCallback implements ApiClient.JsonCallback {
    final LineDataService owner;
    private final LineDataService.LineCallback callback;

    public ApplyManagerCallback(LineDataService lineDataService, LineDataService.LineCallback cb) {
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
                // The pairing follows the keys, not the field names: "code", "image", "mobile" and
                // "name" fill applyName, applyDate, applyReason and applyStatus, and the integer
                // "status" fills applyCount.
                ApplyManagerBean bean = new ApplyManagerBean();
                bean.applyName = StringUtils.getUrl(json1, "code");
                bean.applyDate = StringUtils.getUrl(json1, "image");
                bean.applyReason = StringUtils.getUrl(json1, "mobile");
                bean.applyStatus = StringUtils.getUrl(json1, "name");
                bean.applyCount = StringUtils.getInt(json1, "status");
                if (callback != null)
                    callback.onResult(0, null, bean);
            } catch (Exception err) {
                err.printStackTrace();
                onJsonError(err, null);
            }
        }
    }

    @Override
    public final void onJsonError(Throwable t, String s) {
        if (callback != null)
            callback.onResult(-1, (t != null) ? t.getMessage() : s, null);
    }
}
