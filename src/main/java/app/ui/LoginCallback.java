/*
 * Handles a login reply whose "message.code" decides the outcome. On code 0 it builds a fresh
 * UserCenter, stores it globally, saves the phone and password in preferences, starts LoginService
 * and returns the euid. A non-zero code returns the server text with that code; empty text or any
 * exception reports -1.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.cn.selnevan.service.LoginService;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class LoginCallback implements
        ApiClient.TextCallback {
    final ApiClient client;
    private final String userName;
    private final String gender;
    private final Context context;
    private final String phone;
    private final String password;

    /**
     * Bean回调
     */
    private final ApiCallback callback;

    public LoginCallback(ApiClient client, String userName, String gender, Context context, String phone, String password, ApiCallback callback) {
        this.client = client;
        this.userName = userName;
        this.gender = gender;
        this.context = context;
        this.phone = phone;
        this.password = password;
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
                    JSONObject obj = json.getJSONObject("data");
                    String euid = StringUtils.getUrl(obj, "euid");
                    UserCenter uc = new UserCenter();
                    uc.phone = euid;
                    uc.nickname = userName;
                    // gender must be a decimal integer string, for example "1", which stores age
                    // 1. Anything else makes parseInt throw before the global user is replaced,
                    // and the catch reports -1.
                    uc.age = Integer.parseInt(gender);
                    // Replaces any previous global user rather than merging into it.
                    MyApplication.userCenter = uc;
                    MyApplication.putUserInfoPreference(context,
                            "u_phone", phone);
                    MyApplication.putUserInfoPreference(context,
                            "u_pass", password);
                    context.startService(new Intent(context,
                            LoginService.class));
                    // On success, the second argument carries the euid rather than a message text.
                    callback.onResult(code, euid, null);
                } else {
                    // 消息内容
                    String message = StringUtils.getUrl(msg, "text");
                    callback.onResult(code, message, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public void onTextError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
