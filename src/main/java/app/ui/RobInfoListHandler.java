/*
 * Parses a rob list response: each data entry becomes a LineRobInfo in array order, and the
 * callback gets 0 with the list. Invalid text or any exception reports -1 with null, so one
 * malformed entry discards the whole list. Unlike RobInfoMapHandler, entries stay in a list, and
 * uid and uname fill userId and name.
 */
package app.ui;

import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  解析抢线乘客列表(头像等信息)并回调，若无有效数据回调-1与null
 */
public final class RobInfoListHandler implements ApiClient.TextCallback {
    final BusLineApi api;
    private final ListCallback callback;

    public RobInfoListHandler(BusLineApi api, ListCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(text);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int count = jsonArray.length();
                ArrayList<LineRobInfo> robInfos = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    LineRobInfo robInfo = new LineRobInfo();
                    // The object joins the list before its fields are set; if filling it throws,
                    // the list is dropped anyway.
                    robInfos.add(robInfo);
                    JSONObject item = jsonArray.getJSONObject(i);
                    robInfo.busId = StringUtils.getUrl(item, "bus_id");
                    robInfo.userId = StringUtils.getUrl(item, "uid");
                    robInfo.avatar = StringUtils.getUrl(item, "avatar");
                    // sex and status go through getInt; RobInfoAdapter treats sex 1 as male.
                    robInfo.sex = StringUtils.getInt(item, "sex");
                    robInfo.birth = StringUtils.getUrl(item, "birth");
                    robInfo.name = StringUtils.getUrl(item, "uname");
                    robInfo.signature = StringUtils.getUrl(item, "signature");
                    robInfo.time = StringUtils.getUrl(item, "time");
                    robInfo.status = StringUtils.getInt(item, "status");
                }
                if (callback != null) {
                    callback.onResult(0, null, robInfos);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String text) {
        if (callback != null)
            callback.onResult(-1, null, null);
    }

}
