/*
 * Parses a checked-line response of the same shape as CheckLineListHandler: result.total goes into
 * the container's checkStatus, and each entry of result.datas becomes a CheckLineBean added to it.
 * The result reaches LineDataService.LineCallback as code 0 with the container, or as code -1 with
 * no data when the response is null or parsing throws.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.model.CheckLineBean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckLinePageHandler implements ApiClient.JsonCallback {
    private final LineDataService.LineCallback callback;

    final LineDataService owner;

    public CheckLinePageHandler(LineDataService owner, LineDataService.LineCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onJson(JSONObject object) {
        if (object == null) {
            onJsonError(null, null);
        } else {
            try {

                CheckLineBean checkLineBean = new CheckLineBean();
                //用一个body 节点中 包含 total 和 list 的 情况
                object = object.getJSONObject("result");
                checkLineBean.checkStatus = StringUtils.getInt(object, "total");
                // "datas" is required; an empty array still reports success, with a container that
                // holds no lines.
                JSONArray array = object.getJSONArray("datas");

                int count = array.length();

                for (int i = 0; i < count; i++) {
                    CheckLineBean line = new CheckLineBean();
                    checkLineBean.addLine(line);
                    JSONObject item = array.getJSONObject(i);
                    line.id = StringUtils.getUrl(item, "id");
                    line.ticketCode = StringUtils.getUrl(item, "code");
                    line.endStation = StringUtils.getUrl(item, "end_station");
                    line.ticketEndTime = StringUtils.getUrl(item, "etime");
                    line.lineName = StringUtils.getUrl(item, "name");

                    line.ticketPrice = StringUtils.getUrl(item, "price");
                    line.startStation = StringUtils.getUrl(item, "start_station");
                    line.startTime = StringUtils.getUrl(item, "start_time");
                    // "status" is stored as checkCount, which the check-line adapter turns into a
                    // label for values 1 to 3.
                    line.checkCount = StringUtils.getInt(item, "status");
                    line.ticketStartTime = StringUtils.getUrl(item, "stime");
                    line.url = StringUtils.getUrl(item, "url");
                    // "url2" is what the site button sends to site selection as the "url" extra.
                    line.url2 = StringUtils.getUrl(item, "url2");
                }
                if (callback != null) {
                    callback.onResult(0, null, checkLineBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Errors from the callback itself are also caught here, after which the callback
                // may be called again with -1.
                onJsonError(e, null);
            }
        }
    }

    @Override
    public void onJsonError(Throwable e, String msg) {
        if (callback != null) {
            // For a parse failure the message is the exception's; for a null response both values
            // are null.
            callback.onResult(-1, e != null ? e.getMessage() : msg, null);
        }
    }
}
