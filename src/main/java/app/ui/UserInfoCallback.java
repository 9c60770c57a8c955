/*
 * Copies profile fields from a parsed reply's "data" into the existing MyApplication.userCenter
 * and reports 0; a null object or any exception reports -1. Several server keys land in
 * differently named fields: "email" goes to city, "following" to gender, and "follower" to status.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;

import org.json.JSONObject;

/**
 * 回调：用户个人信息
 */
public final class UserInfoCallback implements
        ApiClient.JsonCallback {
    final ApiClient client;

    /**
     * 结果回调
     */
    private final ResultCallback callback;

    public UserInfoCallback(ApiClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onJsonError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

    @Override
    public void onJson(JSONObject json) {
        if (json != null) {
            try {
                // Expects MyApplication.userCenter to exist already; if it is null, the first
                // assignment throws and the catch reports -1. Fields are written one by one, so an
                // exception partway through leaves the earlier ones updated.
                JSONObject object = json.getJSONObject("data");
                MyApplication.userCenter.email = StringUtils.getUrl(object, "avatar_original");
                MyApplication.userCenter.avatarUrl = StringUtils.getUrl(object, "birth");
                MyApplication.userCenter.city = StringUtils.getUrl(object, "email");
                MyApplication.userCenter.age = StringUtils.getInt(object, "gender");
                MyApplication.userCenter.token = StringUtils.getUrl(object, "location");
                MyApplication.userCenter.school = StringUtils.getUrl(object, "intro");
                MyApplication.userCenter.hobby = StringUtils.getUrl(object, "job");
                MyApplication.userCenter.level = StringUtils.getInt(object, "post_count");
                MyApplication.userCenter.gender = StringUtils.getInt(object, "following");
                MyApplication.userCenter.status = StringUtils.getInt(object, "follower");
                MyApplication.userCenter.company = StringUtils.getUrl(object, "invite_code");
                if (callback != null) {
                    callback.onResult(0, null, null);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                onJsonError(e, null);
            }
        } else {
            onJsonError(null, null);
        }
    }
}
