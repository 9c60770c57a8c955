/*
 * Builds a map from bus_id to LineRobInfo out of an already parsed JSON response and hands it to
 * RobInfoCallback. A null JSON object or any exception while reading reports null instead.
 */
package app.ui;

import com.cn.selnevan.fragment.line.model.LineRobInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析抢线各人信息，按bus_id存入Map后回调，失败时回调null
 */
public final class RobInfoMapHandler implements ApiClient.JsonCallback {
    final BusLineApi api;
    private final BusLineApi.RobInfoCallback callback;

    public RobInfoMapHandler(BusLineApi api, BusLineApi.RobInfoCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onJson(JSONObject json) {
        if (json == null) {
            onJsonError(null, null);
        } else {
            try {
                JSONArray jsonArray = json.getJSONArray("data");
                int count = jsonArray.length();
                Map<String, LineRobInfo> robInfos = new HashMap<>();
                for (int i = 0; i < count; i++) {
                    LineRobInfo robInfo = new LineRobInfo();
                    JSONObject item = jsonArray.getJSONObject(i);
                    String id = StringUtils.getUrl(item, "bus_id");
                    // Entries are keyed by bus_id, so a later entry with the same bus_id replaces
                    // the earlier one.
                    robInfos.put(id, robInfo);
                    robInfo.busId = id;
                    // This response names these fields euid and name, where the list response uses
                    // uid and uname.
                    robInfo.userId = StringUtils.getUrl(item, "euid");
                    robInfo.avatar = StringUtils.getUrl(item, "avatar");
                    robInfo.sex = StringUtils.getInt(item, "sex");
                    robInfo.birth = StringUtils.getUrl(item, "birth");
                    robInfo.name = StringUtils.getUrl(item, "name");
                    robInfo.signature = StringUtils.getUrl(item, "signature");
                    robInfo.time = StringUtils.getUrl(item, "time");
                    robInfo.status = StringUtils.getInt(item, "status");
                }
                if (callback != null) {
                    // An empty data array gives an empty map, not null, so null only ever means
                    // failure.
                    callback.onRobInfosLoaded(robInfos);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                onJsonError(e, null);
            }
        }
    }

    @Override
    public final void onJsonError(Throwable throwable, String jsonString) {
        if (callback != null)
            callback.onRobInfosLoaded(null);
    }

}
