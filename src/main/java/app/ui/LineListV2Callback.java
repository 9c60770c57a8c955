/*
 * Converts the "result"."datas" array of a JSON reply into CustomLineBean items, in array order,
 * for a LineListCallback. Unlike CustomLineListCallback, each item keeps both its own "id" and a
 * separate "line_id", plus an integer "status2", and gets no url2. A null reply or a failure on
 * any element delivers null, while an empty array delivers an empty list.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LineListV2Callback implements ApiClient.JsonCallback {
    final LineDataService owner;
    private final LineDataService.LineListCallback callback;

    public LineListV2Callback(LineDataService lineDataService, LineDataService.LineListCallback cb) {
        owner = lineDataService;
        callback = cb;
    }

    @Override
    public final void onJson(JSONObject json) {
        if (json == null) {
            onJsonError(null, null);
        } else {
            try {
                JSONArray datas = json.getJSONObject("result").getJSONArray("datas");
                int length = datas.length();
                ArrayList<BusBaseBean> list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject json1 = datas.getJSONObject(i);
                    CustomLineBean item = new CustomLineBean();
                    // Adding before filling keeps array order; a partly filled item is never seen,
                    // because an exception drops the whole list.
                    list.add(item);
                    item.id = StringUtils.getUrl(json1, "id");
                    item.lineId = StringUtils.getUrl(json1, "line_id");
                    item.price = StringUtils.getUrl(json1, "price");
                    item.total = StringUtils.getUrl(json1, "total");
                    // status2 and status are read as integers, the rest as strings.
                    item.status2 = StringUtils.getInt(json1, "status2");
                    item.status = StringUtils.getInt(json1, "status");
                    item.reason = StringUtils.getUrl(json1, "reason");
                    item.startStation = StringUtils.getUrl(json1, "start_station");
                    item.lineName = StringUtils.getUrl(json1, "name");
                    item.startTime = StringUtils.getUrl(json1, "start_time");
                    item.url = StringUtils.getUrl(json1, "url");
                    item.endStation = StringUtils.getUrl(json1, "end_station");
                }
                if (callback != null)
                    callback.onLoaded(list);
            } catch (Exception err) {
                err.printStackTrace();
                onJsonError(err, null);
            }
        }
    }

    @Override
    public final void onJsonError(Throwable t, String s) {
        // null here is the failure signal; callers must check for it before iterating.
        if (callback != null)
            callback.onLoaded(null);
    }
}
