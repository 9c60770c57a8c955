package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the activity list into StreetScapeBeans, reusing that bean's fields for activity data.
 */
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
        if (JsonUtils.isValid(result)) {
            try {
                // A missing "data" array or any bad item throws and ends in onTextError, so
                // callers never get a partial list.
                JSONArray array = NBSJSONObjectInstrumentation.init(result).getJSONArray("data");

                final int N = array.length();
                list = new ArrayList<>();
                for (int i = 0; i < N; i++) {
                    JSONObject item = array.getJSONObject(i);
                    StreetScapeBean model = new StreetScapeBean();
                    list.add(model);

                    model.hasVideo = JsonUtils.getBoolean(item, "isnew");

                    model.panorama = JsonUtils.getUrl(item, "activityId");

                    model.link = JsonUtils.getUrl(item, "thumb");
                    if (JsonUtils.isValid(model.link) && !model.link.startsWith("http://")) {
                        model.link = BaseUrls.staticImgUrl + model.link;
                    }


                    model.title = JsonUtils.getUrl(item, "name");
                    model.imageUrl = JsonUtils.getUrl(item, "descrip");
                    model.desc = JsonUtils.getUrl(item, "joinCount");

                    model.coordinate = JsonUtils.getUrl(item, "Position");
                    model.district = JsonUtils.getUrl(item, "time");
                    model.province = JsonUtils.getUrl(item, "etime");

                    model.flag = JsonUtils.getBoolean(item, "isEnd");
                }

                if (listCallback != null) {
                    listCallback.onResult(0, null, list);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // Both failure paths go through onTextError, so there is a single -1 report
                // format.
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
