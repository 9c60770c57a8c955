/*
 * Turns the snatch-list reply into RobBean objects for RobApi.loadList. It reads each entry of the
 * top-level "data" array, derives totalTimes, and resolves relative image paths. On success the
 * listener gets the list, which is empty if the array is. An empty reply, a missing "data" array
 * or any parse error gives null instead.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.model.RobBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class RobListResponseHandler implements FormRequest.ResponseListener {
    final RobApi api;
    private final RobApi.RobBeanListCallback listener;

    RobListResponseHandler(RobApi api, RobApi.RobBeanListCallback l) {
        this.api = api;
        this.listener = l;
    }

    @Override
    public final void onResponse(String response) {
        if (StringUtils.isValid(response)) {
            try {
                // A reply without a "data" array throws here and ends in onList(null).
                JSONArray dataArray = NBSJSONObjectInstrumentation.init(response).getJSONArray("data");
                int length = dataArray.length();
                ArrayList<RobBean> list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject json = dataArray.getJSONObject(i);
                    RobBean bean = new RobBean();
                    // The bean is added before its fields are read. An error partway through drops
                    // the whole list, since the catch leads to null.
                    list.add(bean);
                    bean.id = StringUtils.getUrl(json, "id");
                    bean.name = StringUtils.getUrl(json, "name");
                    bean.joinedTimes = StringUtils.getInt(json, "joinedTimes");
                    bean.leftTimes = StringUtils.getInt(json, "leftTimes");
                    // totalTimes is not read from JSON but derived, for example 30 joined + 70
                    // left = 100. The adapters use it as the progress bar max.
                    bean.totalTimes = bean.joinedTimes + bean.leftTimes;
                    bean.price = StringUtils.getUrl(json, "price");
                    bean.endTime = StringUtils.getUrl(json, "endTime");
                    // RobListAdapter treats states 2 to 4 as finished.
                    bean.snatchState = StringUtils.getInt(json, "snatchState");
                    bean.imageUrl = StringUtils.getUrl(json, "bigThumb");
                    // Relative image paths are resolved against the static image host
                    if (StringUtils.isValid(bean.imageUrl) && !bean.imageUrl.startsWith("http://") && !bean.imageUrl.startsWith("https://")) {
                        // The prefix is joined with no separator, so "img/a.jpg" becomes
                        // staticImgUrl followed directly by "img/a.jpg".
                        bean.imageUrl = new StringBuilder(String.valueOf(Config.staticImgUrl)).append(bean.imageUrl).toString();
                    }
                    bean.redirectUrl = StringUtils.getUrl(json, "redirectUrl");
                }
                if (this.listener != null) {
                    this.listener.onList(list);
                    return;
                }
                return;
            } catch (Exception e) {
                // After logging, control falls through to the null notification below.
                e.printStackTrace();
            }
        }
        if (this.listener != null) {
            this.listener.onList(null);
        }
    }
}
