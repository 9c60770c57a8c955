/*
 * Parses a single-address response into a UserAddressBean and reports it through ResultCallback.
 * It gives code 0 with the bean when the JSON "success" flag is true, and otherwise -1 with the
 * server "msg" text. Empty text, unparsable JSON, a false flag and a missing "data" object all end
 * at the shared failure call below the try block.
 */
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
    private final ResultCallback callback;

    public AddressDetailCallback(ApiClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(final String text) {
        // Declared outside the try so that a "msg" already read, for example when success is false
        // or "data" is missing, still reaches the -1 callback.
        String message = null;
        if (StringUtils.isValid(text)) {
            try {
                UserAddressBean rob = new UserAddressBean();
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                boolean success = StringUtils.getBoolean(json, "success");
                message = StringUtils.getUrl(json, "msg");
                if (success) {
                    // Replaces json with the nested object; if "data" is absent, getJSONObject
                    // throws and control goes through the catch to the -1 call.
                    json = json.getJSONObject("data");
                    rob.addrId = StringUtils.getUrl(json, "addrId");
                    rob.name = StringUtils.getUrl(json, "name");
                    rob.phone = StringUtils.getUrl(json, "phone");
                    rob.province = StringUtils.getUrl(json, "province");
                    rob.city = StringUtils.getUrl(json, "city");
                    rob.area = StringUtils.getUrl(json, "area");
                    rob.address = StringUtils.getUrl(json, "address");
                    rob.isDefault = StringUtils.getBoolean(json, "isDefault");
                    if (callback != null) {
                        callback.onResult(0, null, rob);
                    }
                    // Returning here keeps the success path from falling through to the -1 call
                    // below.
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
