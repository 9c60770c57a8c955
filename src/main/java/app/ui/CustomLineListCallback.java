/*
 * Converts the "result"."datas" array of a JSON reply into a list of CustomLineBean items, in
 * array order, and passes it to a LineListCallback. A failure of any kind, including a null reply
 * or a missing key, delivers null instead of a list, while an empty array delivers an empty list,
 * so callers can tell the two apart.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomLineListCallback implements ApiClient.JsonCallback {
    private final LineDataService.LineListCallback callback;
    final LineDataService owner;

    public CustomLineListCallback(LineDataService lineDataService, LineDataService.LineListCallback cb) {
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
                // The list is handed out only after every element has parsed; an exception on any
                // element discards it, and the callback gets null.
                ArrayList<BusBaseBean> list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject json1 = datas.getJSONObject(i);
                    CustomLineBean item = new CustomLineBean();
                    list.add(item);
                    // Here "id" fills lineId; LineListV2Callback maps these keys differently.
                    item.lineId = StringUtils.getUrl(json1, "id");
                    item.price = StringUtils.getUrl(json1, "price");
                    item.total = StringUtils.getUrl(json1, "total");
                    // status is read as an integer; this mapping fills url2 but sets neither id
                    // nor status2.
                    item.status = StringUtils.getInt(json1, "status");
                    item.reason = StringUtils.getUrl(json1, "reason");
                    item.startStation = StringUtils.getUrl(json1, "start_station");
                    item.lineName = StringUtils.getUrl(json1, "name");
                    item.startTime = StringUtils.getUrl(json1, "start_time");
                    item.url = StringUtils.getUrl(json1, "url");
                    item.url2 = StringUtils.getUrl(json1, "url2");
                    item.endStation = StringUtils.getUrl(json1, "end_station");
                }
                // The callback is optional; without one the parsed list is dropped.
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
        if (callback != null)
            callback.onLoaded(null);
    }
}
