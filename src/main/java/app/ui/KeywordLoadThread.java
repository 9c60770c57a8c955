/*
 * Background thread that unpacks the home panel's indexJson. Post and news counts from its
 * "statics" object go to MainFragmentActivity's handler as a message. The "keyword" entry, itself
 * a JSON string, is turned into SearchActivity.historyList, with line names first as type 0 items
 * and then station names as type 1 items. Any exception is printed and ends the work early.
 */
package app.ui;

import android.os.Message;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.SearchActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.path.MainFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class KeywordLoadThread extends Thread {
    public final void run() {
        try {
            if (parent.indexJson.has("statics")) {
                JSONObject staticsJson = parent.indexJson.getJSONObject("statics");
                int i = StringUtils.getInt(staticsJson, "post_count");
                int j = StringUtils.getInt(staticsJson, "news_count");
                // The counts travel as arg1 and arg2 of a what-0 message, so the handler's thread
                // applies them rather than this thread. With no handler set, they are dropped.
                if (MainFragmentActivity.handler != null) {
                    Message message = MainFragmentActivity.handler.obtainMessage(0, i, j);
                    message.sendToTarget();
                }
            }
            String keywordJson = StringUtils.getUrl(parent.indexJson, "keyword");
            if (StringUtils.isValid(keywordJson)) {
                // The shared list is replaced before parsing, so a later failure leaves it empty
                // or holding only the items read so far.
                SearchActivity.historyList = new ArrayList();
                JSONObject keywordObject = NBSJSONObjectInstrumentation.init(keywordJson);
                String lineJson = StringUtils.getUrl(keywordObject, "line");
                if (StringUtils.isValid(lineJson)) {
                    JSONArray busArray = NBSJSONArrayInstrumentation.init(lineJson);
                    int busCount = busArray.length();
                    for (int i = 0; i < busCount; i++) {
                        BusBaseBean busBaseBean = new BusBaseBean();
                        busBaseBean.itemType = 0;
                        busBaseBean.stationName = busArray.getString(i);
                        // Line details are looked up only when a location helper exists; otherwise
                        // extraInfo stays unset.
                        if (MyApplication.locationHelper != null) {
                            busBaseBean.extraInfo = MyApplication.locationHelper.queryLineInfo(busBaseBean.stationName);
                        }
                        SearchActivity.historyList.add(busBaseBean);
                    }
                }
                String stationJson = StringUtils.getUrl(keywordObject, "station");
                if (StringUtils.isValid(stationJson)) {
                    JSONArray stationArray = NBSJSONArrayInstrumentation.init(stationJson);
                    int stationCount = stationArray.length();
                    // Stations are appended after all lines, so type 1 items follow the type 0
                    // items in the list.
                    for (int j = 0; j < stationCount; j++) {
                        BusBaseBean stationBaseBean = new BusBaseBean();
                        stationBaseBean.itemType = 1;
                        stationBaseBean.stationName = stationArray.getString(j);
                        if (MyApplication.locationHelper != null) {
                            stationBaseBean.extraInfo = MyApplication.locationHelper.queryStationInfo(stationBaseBean.stationName);
                        }
                        SearchActivity.historyList.add(stationBaseBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    KeywordLoadThread(HomePanel newsModel) {
        this.parent = newsModel;
    }

    final HomePanel parent;
}
