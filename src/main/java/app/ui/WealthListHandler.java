/*
 * Parses a reply whose data array holds score and gold change records into a list of WealthBean
 * and reports it as (0, null, list). Ids, date parts and type are read as ints and the rest as
 * strings. An empty reply, a missing data array or any element that fails to parse reports -1 with
 * no list, so a partial list is never delivered.
 */
package app.ui;

import com.cn.selnevan.model.WealthBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WealthListHandler implements
        ApiClient.TextCallback {

    final ApiClient api;
    /**
     * Raw ListCallback, so the element type is not checked at compile time; receivers get
     * WealthBean items.
     */
    private final ListCallback callback;

    public WealthListHandler(ApiClient api, ListCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onText(String content) {
        if (StringUtils.isValid(content)) {
            try {
                JSONObject reader = NBSJSONObjectInstrumentation.init(content);

                // An empty data array still succeeds, e.g. [] reports code 0 with a list of size
                // zero.
                ArrayList<WealthBean> data = new ArrayList<WealthBean>();
                JSONArray itemArray = reader.getJSONArray("data");
                int itemCount = itemArray.length();
                for (int i = 0; i < itemCount; i++) {
                    JSONObject itemObject = itemArray.getJSONObject(i);
                    WealthBean item = new WealthBean();
                    // The item is added before its fields are filled; since the list is handed out
                    // only after the loop, callers see filled items.
                    data.add(item);
                    item.logId = StringUtils.getInt(itemObject, "log_id");
                    item.uid = StringUtils.getInt(itemObject, "uid");
                    item.content = StringUtils.getUrl(itemObject, "name");
                    // score, gold and balance stay strings and are not parsed to numbers here.
                    item.scoreChange = StringUtils.getUrl(itemObject, "score");
                    item.goldChange = StringUtils.getUrl(itemObject, "gold");
                    item.activityId = StringUtils.getUrl(itemObject, "activity_id");
                    item.time = StringUtils.getUrl(itemObject, "ctime");
                    // Year, month and day come as separate ints alongside the ctime string.
                    item.year = StringUtils.getInt(itemObject, "year");
                    item.month = StringUtils.getInt(itemObject, "month");
                    item.day = StringUtils.getInt(itemObject, "day");
                    item.alias = StringUtils.getUrl(itemObject, "alias");
                    item.changeType = StringUtils.getInt(itemObject, "type");
                    item.balance = StringUtils.getUrl(itemObject, "balance");
                }
                if (callback != null) {
                    callback.onResult(0, null, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable error, String content) {
        if (callback != null) {

            callback.onResult(-1, null, null);
        }
    }
}
