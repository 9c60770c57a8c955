/*
 * Converts an already parsed JSON object into a list of LineRobInfo and hands it to
 * LineListCallback.onLoaded. Failure is signalled by onLoaded(null) rather than by an error code,
 * so callers must tell a null list apart from an empty one. A null object, or any exception while
 * reading "data", goes to onJsonError.
 */
package app.ui;

import com.cn.selnevan.fragment.line.model.LineRobInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LineRobListCallback implements
        ApiClient.JsonCallback {
    final ApiClient client;
    private final ApiClient.LineListCallback callback;

    public LineRobListCallback(ApiClient client, ApiClient.LineListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onJsonError(Throwable exception, String text) {
        if (callback != null) {
            callback.onLoaded(null);
        }
    }

    @Override
    public void onJson(JSONObject json) {
        if (json != null) {
            try {
                JSONArray array = json.getJSONArray("data");
                int len = array.length();
                ArrayList<LineRobInfo> list = new ArrayList<>();
                JSONObject child;
                for (int i = 0; i < len; i++) {
                    child = array.getJSONObject(i);
                    LineRobInfo rob = new LineRobInfo();
                    list.add(rob);
                    rob.lineName = StringUtils.getUrl(child, "line_name");
                    // 班车编号
                    rob.busId = StringUtils.getUrl(child, "bus_id");
                    // 抢票时间段
                    String stime = StringUtils.getUrl(child, "stime");
                    String etime = StringUtils.getUrl(child, "etime");
                    // String.valueOf turns a null start time into the text "null". The range reads
                    // start, two em dashes, then end, for example 08:00——09:00.
                    rob.timeRange = new StringBuilder(String.valueOf(stime)).append("\u2014\u2014")
                            .append(etime).toString();
                    rob.lineId = StringUtils.getUrl(child, "line_id");
                    // 上下行类型
                    rob.updownType = StringUtils.getInt(child, "updown_type");
                }
                if (callback != null) {
                    callback.onLoaded(list);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // Passes the exception on; the text argument is null because only the parsed
                // object is available here.
                onJsonError(e, null);
            }
        } else {
            onJsonError(null, null);
        }
    }
}
