package app.ui;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 回调：登录成功
 */
final class LoginSuccessCallback implements
        ApiClient.TextCallback {
    final ApiClient client;
    private final String phone;
    private final String password;
    private final Context context;
    private final ApiCallback callback;

    LoginSuccessCallback(ApiClient client, String phone, String password, Context context, ApiCallback callback) {
        this.client = client;
        this.phone = phone;
        this.password = password;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onText(final String text) {
        if (JsonUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                JSONObject msg = json.getJSONObject("message");
                int code = JsonUtils.getInt(msg, "code");
                if (code == 0) {
                    json = json.getJSONObject("data");
                    if (MyApplication.userCenter == null) {
                        MyApplication.userCenter = new UserCenter();
                    }
                    MyApplication.userCenter.phone = JsonUtils.getUrl(json, "euid");
                    MyApplication.userCenter.birthday = phone;
                    MyApplication.userCenter.nickname = JsonUtils.getUrl(json, "uname");
                    MyApplication.userCenter.city = JsonUtils.getUrl(json, "email");
                    MyApplication.userCenter.address = JsonUtils.getUrl(json, "avatar");
                    MyApplication.counter = JsonUtils.getInt(json, "score");
                    MyApplication.zoomFactor = JsonUtils.getDouble(json, "gold");
                    MyApplication.userCenter.school = JsonUtils.getUrl(json, "signature");
                    MyApplication.userCenter.avatarUrl = JsonUtils.getUrl(json, "birth");
                    MyApplication.userCenter.company = JsonUtils.getUrl(json, "invite_code");
                    // 登录数据库
                    MyApplication.dbHelper.saveUser(phone, MyApplication
                            .userCenter.address, password);
                    MyApplication.putUserInfoPreference(context,
                            "u_phone", phone);
                    MyApplication.putUserInfoPreference(context,
                            "u_pass", password);
                    MyApplication.putUserInfoPreference(context,
                            "u_name", MyApplication.userCenter.nickname);
                    MyApplication.putUserInfoPreference(context,
                            "u_avatar", MyApplication.userCenter.address);
                    MyApplication.putUserInfoPreference(context,
                            "u_id", MyApplication.userCenter.phone);
                    JPushInterface.setAlias(context,
                            MyApplication.userCenter.birthday, new
                                    AliasCallback(this));
                }
                if (callback != null) {
                    callback.onResult(code, JsonUtils.getUrl(msg, "text"), null);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onTextError(null, null);
    }

    @Override
    public void onTextError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
