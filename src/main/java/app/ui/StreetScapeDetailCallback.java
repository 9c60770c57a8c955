package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the full street-scape detail, including who clicked it, into one StreetScapeBean for the
 * callback.
 */
public final class StreetScapeDetailCallback implements HttpTask.ResponseListener {

    final StreetViewService apiContext;

    private final ValueCallback callback;

    public StreetScapeDetailCallback(StreetViewService apiContext, ValueCallback callback) {
        this.apiContext = apiContext;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        StreetScapeBean model;
        if (JsonUtils.isValid(response)) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(response).getJSONObject("data");
                model = new StreetScapeBean();

                model.id = JsonUtils.getUrl(object, "streetViewId");
                model.name = model.street = JsonUtils.getUrl(object, "publishUid");
                model.cover = JsonUtils.getUrl(object, "publishName");
                model.videoUrl = JsonUtils.getUrl(object, "publishAvatar");

                String shareUrl = JsonUtils.getUrl(object, "redirectUrl");
                model.shareUrl = AppUtils2.addTypeParam(BaseUrls.baseUrlC, shareUrl);

                // Turns "yyyy-MM-ddTHH:mm:ss.SSS" into "yyyy-MM-dd HH:mm:ss". A value with "T" but
                // no "." makes substring throw, and the whole response is then reported as -1.
                String date = JsonUtils.getUrl(object, "publishTime");
                if (JsonUtils.isValid(date) && date.contains("T")) {
                    date = date.replaceAll("T", " ");
                    date = date.substring(0, date.lastIndexOf("."));
                }
                model.date = date;


                String bigThumb = JsonUtils.getUrl(object, "bigThumb");
                model.thumb = bigThumb;
                if (JsonUtils.isValid(bigThumb) && !bigThumb.startsWith("http://")) {
                    model.thumb = BaseUrls.staticImgUrl + bigThumb;
                }

                String thumb = JsonUtils.getUrl(object, "thumb");
                model.link = thumb;
                if (JsonUtils.isValid(thumb) && !thumb.startsWith("http://")) {
                    model.link = BaseUrls.staticImgUrl + thumb;
                }

                model.city = JsonUtils.getUrl(object, "click");
                model.count = JsonUtils.getInt(object, "click");
                model.praised =  JsonUtils.getBoolean(object, "isClick");

                model.panoramaId = JsonUtils.getUrl(object, "description");
                model.tag = JsonUtils.getUrl(object, "commentCount");
                // Falls back to "0" when viewTimes is absent, so summary is never left unset by
                // this line.
                model.summary = JsonUtils.getStringOr(object, "viewTimes", "0");
                model.coordinate = JsonUtils.getUrl(object, "address");

                // The array is read only when the field has content. Otherwise clickPersons is
                // left as the bean created it.
                if (JsonUtils.isValid(JsonUtils.getUrl(object, "clickUsers"))) {
                    JSONArray array = object.getJSONArray("clickUsers");
                    final int N = array.length();
                    model.clickPersons = new ArrayList<>();
                    for (int i = 0; i < N; i++) {
                        JSONObject item = array.getJSONObject(i);
                        StreetScapeBean.ClickPerson person = new StreetScapeBean.ClickPerson();
                        model.clickPersons.add(person);

                        String id = JsonUtils.getUrl(item, "uid");
                        String name = JsonUtils.getUrl(item, "uname");

                        person.id = id;
                        person.name = name;
                        // Names go into buffer in array order. The first literal goes between
                        // names, the second only after the last one. An empty array appends
                        // nothing.
                        model.buffer.append(name);
                        if ((i < N - 1)) {
                            model.buffer.append("\uff0c");
                        } else {
                            model.buffer.append(" \u89c9\u5f97\u5f88\u8d5e");
                        }
                    }
                }

                if (callback != null) {
                    callback.onResult(0, null, model);
                }
                // Returning here keeps the -1 report below for unparsable or failing responses
                // only.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

}
