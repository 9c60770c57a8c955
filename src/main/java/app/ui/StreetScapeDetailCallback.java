/*
 * Builds the full StreetScapeBean for one street view from the "data" object of a form-request
 * reply and passes it to a ResultCallback with code 0. Publisher fields, share link, publish time,
 * image paths, counts and the users who clicked are copied in turn. An invalid reply or an
 * exception at any step, including inside the click-user loop, discards the bean and reports -1
 * with nulls. A null callback silences both outcomes.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreetScapeDetailCallback implements FormRequest.ResponseListener {

    final StreetViewService apiContext;

    private final ResultCallback callback;

    public StreetScapeDetailCallback(StreetViewService apiContext, ResultCallback callback) {
        this.apiContext = apiContext;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        StreetScapeBean model;
        if (StringUtils.isValid(response)) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(response).getJSONObject("data");
                model = new StreetScapeBean();

                model.id = StringUtils.getUrl(object, "streetViewId");
                // publishUid is stored in both name and street; publishName goes to cover and
                // publishAvatar to videoUrl.
                model.name = model.street = StringUtils.getUrl(object, "publishUid");
                model.cover = StringUtils.getUrl(object, "publishName");
                model.videoUrl = StringUtils.getUrl(object, "publishAvatar");

                String shareUrl = StringUtils.getUrl(object, "redirectUrl");
                model.shareUrl = AppUtils.addTypeParam(Config.baseUrlC, shareUrl);

                // Turns "yyyy-MM-ddTHH:mm:ss.SSS" into "yyyy-MM-dd HH:mm:ss". A value with "T" but
                // no "." only has its "T" replaced.
                String date = StringUtils.getUrl(object, "publishTime");
                if (StringUtils.isValid(date) && date.contains("T")) {
                    date = date.replaceAll("T", " ");
                    int dot = date.lastIndexOf(".");
                    if (dot >= 0) {
                        date = date.substring(0, dot);
                    }
                }
                model.date = date;


                String bigThumb = StringUtils.getUrl(object, "bigThumb");
                model.thumb = bigThumb;
                if (StringUtils.isValid(bigThumb) && !bigThumb.startsWith("http://") && !bigThumb.startsWith("https://")) {
                    model.thumb = Config.staticImgUrl + bigThumb;
                }

                String thumb = StringUtils.getUrl(object, "thumb");
                model.link = thumb;
                if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                    model.link = Config.staticImgUrl + thumb;
                }

                // As in the brief reply, "click" supplies both the text in city and the number in
                // count.
                model.city = StringUtils.getUrl(object, "click");
                model.count = StringUtils.getInt(object, "click");
                model.praised =  StringUtils.getBoolean(object, "isClick");

                model.panoramaId = StringUtils.getUrl(object, "description");
                model.tag = StringUtils.getUrl(object, "commentCount");
                // viewTimes is read with "0" passed as the fallback.
                model.summary = StringUtils.getStringOr(object, "viewTimes", "0");
                model.coordinate = StringUtils.getUrl(object, "address");

                // The array is parsed only when reading "clickUsers" as a string gives a valid
                // value; otherwise clickPersons is not assigned here.
                if (StringUtils.isValid(StringUtils.getUrl(object, "clickUsers"))) {
                    JSONArray array = object.getJSONArray("clickUsers");
                    final int N = array.length();
                    model.clickPersons = new ArrayList<>();
                    for (int i = 0; i < N; i++) {
                        JSONObject item = array.getJSONObject(i);
                        StreetScapeBean.ClickPerson person = new StreetScapeBean.ClickPerson();
                        model.clickPersons.add(person);

                        String id = StringUtils.getUrl(item, "uid");
                        String name = StringUtils.getUrl(item, "uname");

                        person.id = id;
                        person.name = name;
                        // Names are appended to the bean's buffer in array order, with one
                        // separator between neighbours and a fixed suffix after the last. For
                        // three users a, b, c it holds a, separator, b, separator, c, suffix.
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
