/*
 * Parses an activity-list reply into an ArrayList of StreetScapeBean for a ListCallback. Each
 * element of the "data" array becomes one bean. Each bean is added to the list before its fields
 * are set, so the list keeps the array's order. Success reports code 0 with the list. An invalid
 * reply, or an exception on even a single element, drops the whole list and reports -1 with a null
 * list through onTextError.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityListCallback implements ApiClient.TextCallback {

    final StreetViewService apiContext;

    private final ListCallback listCallback;

    public ActivityListCallback(StreetViewService apiContext, ListCallback listCallback) {
        this.apiContext = apiContext;
        this.listCallback = listCallback;
    }

    @Override
    public final void onText(String result) {
        ArrayList<StreetScapeBean> list;
        if (StringUtils.isValid(result)) {
            try {
                // An empty array still yields code 0 with an empty list.
                JSONArray array = NBSJSONObjectInstrumentation.init(result).getJSONArray("data");

                final int N = array.length();
                list = new ArrayList<>();
                for (int i = 0; i < N; i++) {
                    JSONObject item = array.getJSONObject(i);
                    StreetScapeBean model = new StreetScapeBean();
                    list.add(model);

                    model.hasVideo = StringUtils.getBoolean(item, "isnew");

                    model.panorama = StringUtils.getUrl(item, "activityId");

                    model.link = StringUtils.getUrl(item, "thumb");
                    if (StringUtils.isValid(model.link) && !model.link.startsWith("http://") && !model.link.startsWith("https://")) {
                        model.link = Config.staticImgUrl + model.link;
                    }


                    model.title = StringUtils.getUrl(item, "name");
                    // List items use different keys from the detail reply: "descrip", "Position",
                    // "time" and "etime" replace "description", "address", "startTime" and
                    // "endTime", and no share URL is read.
                    model.imageUrl = StringUtils.getUrl(item, "descrip");
                    model.desc = StringUtils.getUrl(item, "joinCount");

                    model.coordinate = StringUtils.getUrl(item, "Position");
                    model.district = StringUtils.getUrl(item, "time");
                    model.province = StringUtils.getUrl(item, "etime");

                    // "isEnd" lands in flag as a boolean, the same as in the detail callback.
                    model.flag = StringUtils.getBoolean(item, "isEnd");
                }

                if (listCallback != null) {
                    listCallback.onResult(0, null, list);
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
    public final void onTextError(Throwable e, String error) {
        if (listCallback != null) {
            listCallback.onResult(-1, null, null);
        }
    }

}
