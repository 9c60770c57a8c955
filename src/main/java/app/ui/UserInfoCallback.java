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
    private final ApiClient.ResultCallback callback;

    public UserInfoCallback(ApiClient client, ApiClient.ResultCallback callback) {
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
                JSONObject object = json.getJSONObject("data");
                MyApplication.userCenter.email = JsonUtils.getUrl(object, "avatar_original");
                MyApplication.userCenter.avatarUrl = JsonUtils.getUrl(object, "birth");
                MyApplication.userCenter.city = JsonUtils.getUrl(object, "email");
                MyApplication.userCenter.age = JsonUtils.getInt(object, "gender");
                MyApplication.userCenter.token = JsonUtils.getUrl(object, "location");
                MyApplication.userCenter.school = JsonUtils.getUrl(object, "intro");
                MyApplication.userCenter.hobby = JsonUtils.getUrl(object, "job");
                MyApplication.userCenter.userId = JsonUtils.getUrl(object, "post_count");
                MyApplication.userCenter.gender = JsonUtils.getInt(object, "following");
                MyApplication.userCenter.status = JsonUtils.getInt(object, "follower");
                MyApplication.userCenter.company = JsonUtils.getUrl(object, "invite_code");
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
