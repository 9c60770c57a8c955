/*
 * Builds a UserCenter from the top level of a JSON reply, not from a nested "data" object, when
 * "status" is "ok", and passes it to a LineCallback with code 0. Any other status, a null reply or
 * a parse failure reports -1 with no data.
 */
package app.ui;

import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import org.json.JSONObject;

final class UserInfoCallback2 implements ApiClient.JsonCallback {
    private final LineDataService.LineCallback callback;
    final LineDataService owner;

    UserInfoCallback2(LineDataService lineDataService, LineDataService.LineCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onJson(JSONObject json) {
        if (json != null) {
            try {
                String status = StringUtils.getUrl(json, "status");
                if ("ok".equals(status)) {
                    UserCenter uc = new UserCenter();
                    // Key-to-field pairing as coded: the integer "sex" fills age, "mobile" fills
                    // birthday and "name" fills extraInfo.
                    uc.age = StringUtils.getInt(json, "sex");
                    uc.birthday = StringUtils.getUrl(json, "mobile");
                    uc.extraInfo = StringUtils.getUrl(json, "name");
                    if (callback != null)
                        callback.onResult(0, null, uc);
                } else {
                    onJsonError(null, null);
                }
            } catch (Exception err) {
                err.printStackTrace();
                onJsonError(err, null);
            }
        } else {
            onJsonError(null, null);
        }
    }

    @Override
    public final void onJsonError(Throwable t, String s) {
        if (callback != null)
            callback.onResult(-1, (t != null) ? t.getMessage() : s, null);
    }
}
