/*
 * Applies a login reply to app-wide state. On code 0 it fills MyApplication.userCenter from
 * "data", updates counter and zoomFactor, stores the login in the database and preferences, and
 * registers a JPush alias. Any parsed reply then goes to ApiCallback with the server code and
 * "message.text"; empty text or any exception reports -1 through onTextError.
 */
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
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                JSONObject msg = json.getJSONObject("message");
                int code = StringUtils.getInt(msg, "code");
                if (code == 0) {
                    json = json.getJSONObject("data");
                    // Reuses an existing user object, so fields not set below keep their earlier
                    // values.
                    if (MyApplication.userCenter == null) {
                        MyApplication.userCenter = new UserCenter();
                    }
                    MyApplication.userCenter.phone = StringUtils.getUrl(json, "euid");
                    // userId and phone both take "euid", while birthday takes the phone number
                    // used to log in; that number is the alias registered below.
                    MyApplication.userCenter.userId = MyApplication.userCenter.phone;
                    MyApplication.userCenter.birthday = phone;
                    MyApplication.userCenter.nickname = StringUtils.getUrl(json, "uname");
                    MyApplication.userCenter.city = StringUtils.getUrl(json, "email");
                    MyApplication.userCenter.address = StringUtils.getUrl(json, "avatar");
                    MyApplication.counter = StringUtils.getInt(json, "score");
                    MyApplication.zoomFactor = StringUtils.getDouble(json, "gold");
                    MyApplication.userCenter.school = StringUtils.getUrl(json, "signature");
                    MyApplication.userCenter.avatarUrl = StringUtils.getUrl(json, "birth");
                    MyApplication.userCenter.company = StringUtils.getUrl(json, "invite_code");
                    // 登录数据库
                    MyApplication.dbHelper.saveLogin(phone, MyApplication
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
                    // Registers the login phone number held in birthday as the alias.
                    // AliasCallback only logs the outcome, so a failed registration does not
                    // change what the caller receives.
                    JPushInterface.setAlias(context,
                            MyApplication.userCenter.birthday, new
                                    AliasCallback(this));
                }
                // Reached for every parsed code, so a non-zero code reports the server text
                // without touching stored state.
                if (callback != null) {
                    callback.onResult(code, StringUtils.getUrl(msg, "text"), null);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached after a caught exception, so fields updated before the failure stay changed
        // while the caller gets -1.
        onTextError(null, null);
    }

    @Override
    public void onTextError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
