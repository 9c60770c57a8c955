/*
 * Parses result.datas into a list of CustomLineBean objects and hands it to
 * LineDataService.LineListCallback. A null response or any parse exception goes to onJsonError,
 * which delivers null instead of a list. Callers can therefore tell a failure (null) from a
 * response with no lines (an empty list). No error code or message reaches the callback.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LineListResponseHandler implements ApiClient.JsonCallback {

    private final LineDataService.LineListCallback callback;

    final LineDataService owner;

    public LineListResponseHandler(LineDataService owner, LineDataService.LineListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onJson(JSONObject object) {
        if (object == null) {
            onJsonError(null, null);
        } else {
            try {
                object = object.getJSONObject("result");
                JSONArray array = object.getJSONArray("datas");
                int count = array.length();
                ArrayList<BusBaseBean> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    JSONObject item = array.getJSONObject(i);
                    CustomLineBean line = new CustomLineBean();
                    list.add(line);
                    line.id = line.lineId = StringUtils.getUrl(item, "id");
                    line.price = StringUtils.getUrl(item, "price");
                    // "status" is read as an int, and the line adapters show a label only for 1 to
                    // 3.
                    line.status = StringUtils.getInt(item, "status");
                    line.startStation = StringUtils.getUrl(item, "start_station");
                    line.lineName = StringUtils.getUrl(item, "name");
                    line.startTime = StringUtils.getUrl(item, "start_time");
                    line.url = StringUtils.getUrl(item, "url");
                    line.endStation = StringUtils.getUrl(item, "end_station");
                }
                if (callback != null) {
                    callback.onLoaded(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure inside callback.onLoaded is caught too, and the callback then also
                // gets null.
                onJsonError(e, null);
            }
        }
    }

    @Override
    public void onJsonError(Throwable e, String msg) {
        if (callback != null) {
            // The error and the message are dropped; only null is passed on.
            callback.onLoaded(null);
        }
    }
}
