/*
 * Builds a list of UserCenter objects from a user-list reply's "data" array and returns it to
 * ListCallback with code 0. No success code is checked, so an empty array gives an empty list with
 * code 0; empty text, bad JSON or a missing array gives -1 and no list.
 */
package app.ui;

import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回调：用户列表
 */
public final class UserListCallback implements
        ApiClient.TextCallback {
    final ApiClient client;

    /**
     * 用户回调
     */
    private final ListCallback callback;

    public UserListCallback(ApiClient client, ListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onTextError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

    @Override
    public void onText(final String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(text);
                JSONArray array = jsonObject.getJSONArray("data");
                int len = array.length();
                ArrayList list = new ArrayList<>();
                JSONObject child;
                for (int i = 0; i < len; i++) {
                    child = array.getJSONObject(i);
                    UserCenter uc = new UserCenter();
                    list.add(uc);
                    // Keys map to differently named fields: "uid" goes to phone, "avatar" to
                    // address, "birth" to avatarUrl, "phone" to birthday and "sex" to age. This
                    // matches the layout LoginSuccessCallback uses for the global user.
                    uc.phone = StringUtils.getUrl(child, "uid");
                    uc.address = StringUtils.getUrl(child, "avatar");
                    uc.avatarUrl = StringUtils.getUrl(child, "birth");
                    uc.birthday = StringUtils.getUrl(child, "phone");
                    uc.age = StringUtils.getInt(child, "sex");
                    uc.school = StringUtils.getUrl(child, "signature");
                    uc.nickname = StringUtils.getUrl(child, "uname");
                }
                if (callback != null) {
                    callback.onResult(0, null, list);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }
}
