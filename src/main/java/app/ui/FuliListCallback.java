/*
 * Parses a welfare-list response into FuliModel entries and returns them to ListCallback with code
 * 0; empty text or any parse failure gives -1 with no list. No success flag is checked, so an
 * empty "data" array simply yields an empty list.
 */
package app.ui;

import com.cn.selnevan.personalcenter.model.FuliModel;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回调：福利列表
 */
public final class FuliListCallback implements
        FormRequest.ResponseListener {
    final ApiClient client;

    /**
     * 用户回调
     */
    private final ListCallback callback;

    public FuliListCallback(ApiClient client, ListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(final String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                JSONArray array = json.getJSONArray("data");
                int len = array.length();
                ArrayList list = new ArrayList<>();
                FuliModel fuli;
                for (int i = 0; i < len; i++) {
                    fuli = new FuliModel();
                    list.add(fuli);
                    // Reuses json for each element, since the outer object is no longer needed
                    // once the array is taken. Server keys differ from the model fields: "company"
                    // fills merchantName, and "welfardId" fills fuliId.
                    json = array.getJSONObject(i);
                    fuli.merchantName = StringUtils.getUrl(json, "company");
                    fuli.code = StringUtils.getUrl(json, "checkCode");
                    fuli.expiredTime = StringUtils.getUrl(json, "validatePeriod");
                    fuli.fuliId = StringUtils.getUrl(json, "welfardId");
                    fuli.redirectUrl = StringUtils.getUrl(json, "redirectUrl");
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
            callback.onResult(-1, null, null);
        }
    }
}
