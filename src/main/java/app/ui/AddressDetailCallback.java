package app.ui;

import com.cn.selnevan.fragment.user.UserAddressBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 回调：地址详细
 */
public final class AddressDetailCallback implements
        FormRequest.ResponseListener {
    final ApiClient client;

    /**
     * 地址回调
     */
    private final ValueCallback callback;

    public AddressDetailCallback(ApiClient client, ValueCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(final String text) {
        String message = null;
        if (JsonUtils.isValid(text)) {
            try {
                UserAddressBean rob = new UserAddressBean();
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                boolean success = JsonUtils.getBoolean(json, "success");
                message = JsonUtils.getUrl(json, "msg");
                if (success) {
                    json = json.getJSONObject("data");
                    rob.addrId = JsonUtils.getUrl(json, "addrId");
                    rob.name = JsonUtils.getUrl(json, "name");
                    rob.phone = JsonUtils.getUrl(json, "phone");
                    rob.province = JsonUtils.getUrl(json, "province");
                    rob.city = JsonUtils.getUrl(json, "city");
                    rob.area = JsonUtils.getUrl(json, "area");
                    rob.address = JsonUtils.getUrl(json, "address");
                    rob.isDefault = JsonUtils.getBoolean(json, "isDefault");
                    if (callback != null) {
                        callback.onResult(0, null, rob);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(-1, message, null);
        }
    }
}
