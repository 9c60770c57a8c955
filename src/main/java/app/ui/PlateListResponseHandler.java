/*
 * Parses a list of communities into NativePlateBean objects and passes them to a ListCallback with
 * the server's code and msg. Each entry of "data" fills remark from "community_name", endStation
 * from "community_id", plateNumber from "district_id" and plateColor from "district_name". Any
 * parse failure, including a missing "data" array, reports -1 with a null list.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlateListResponseHandler implements ApiClient.TextCallback {
    final ListingApi api;
    private final ListCallback callback;

    public PlateListResponseHandler(ListingApi listingApi, ListCallback listCallback) {
        api = listingApi;
        callback = listCallback;
    }

    @Override
    public final void onText(String response) {
        // Unlike the other list handlers, the reply is not checked for emptiness first. Text that
        // is not a JSON object ends in the catch and the -1 report.
        try {
            JSONObject jSONObject = NBSJSONObjectInstrumentation.init(response);
            int code = StringUtils.getInt(jSONObject, "code");
            String msg = StringUtils.getUrl(jSONObject, "msg");
            JSONArray dataArray = jSONObject.getJSONArray("data");
            int length = dataArray.length();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < length; i++) {
                JSONObject item = dataArray.getJSONObject(i);
                NativePlateBean nativePlateBean = new NativePlateBean();
                arrayList.add(nativePlateBean);
                nativePlateBean.remark = StringUtils.getUrl(item, "community_name");
                nativePlateBean.endStation = StringUtils.getUrl(item, "community_id");
                nativePlateBean.plateNumber = StringUtils.getUrl(item, "district_id");
                nativePlateBean.plateColor = StringUtils.getUrl(item, "district_name");
            }
            if (callback != null) {
                // The server code is passed through as read, so a non-zero code still delivers the
                // parsed list.
                callback.onResult(code, msg, arrayList);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            onTextError(exception, null);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String str) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
