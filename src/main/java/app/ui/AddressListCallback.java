/*
 * Turns an address-list response into a list of UserAddressBean objects and passes it to
 * ListCallback with code 0. No "success" flag is read, so any response whose "data" is an array is
 * accepted, and an empty array gives an empty list with code 0. Empty text, bad JSON, a missing
 * array or a non-object element reports -1 with no message and no list.
 */
package app.ui;

import com.cn.selnevan.fragment.user.UserAddressBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回调：地址列表
 */
public final class AddressListCallback implements
        FormRequest.ResponseListener {
    final ApiClient client;

    /**
     * 用户回调
     */
    private final ListCallback callback;

    public AddressListCallback(ApiClient client, ListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(final String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                ArrayList list = new ArrayList<>();
                JSONArray array = json.getJSONArray("data");
                int len = array.length();
                JSONObject child;
                for (int i = 0; i < len; i++) {
                    child = array.getJSONObject(i);
                    UserAddressBean rob = new UserAddressBean();
                    // Each bean is added before its fields are filled, but the list is handed over
                    // only after the loop, so callers never see half-filled entries.
                    list.add(rob);
                    rob.addrId = StringUtils.getUrl(child, "addrId");
                    rob.name = StringUtils.getUrl(child, "name");
                    rob.phone = StringUtils.getUrl(child, "phone");
                    rob.province = StringUtils.getUrl(child, "province");
                    rob.city = StringUtils.getUrl(child, "city");
                    rob.area = StringUtils.getUrl(child, "area");
                    rob.address = StringUtils.getUrl(child, "address");
                    rob.isDefault = StringUtils.getBoolean(child, "isDefault");
                }
                if (callback != null) {
                    callback.onResult(0, null, list);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            // No message is passed on failure, because this parser never reads one from the
            // response.
            callback.onResult(-1, null, null);
        }
    }
}
