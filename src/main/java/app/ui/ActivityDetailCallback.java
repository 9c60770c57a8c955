/*
 * Turns the text of an activity-detail reply into one StreetScapeBean and hands it to the
 * ResultCallback. onText parses the "data" object, copies its keys into bean fields and reports
 * code 0 with the bean. An invalid reply or any parsing exception is routed to onTextError, which
 * reports -1 with nulls. A null callback silences both outcomes.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class ActivityDetailCallback implements ApiClient.TextCallback {

    final StreetViewService apiContext;

    private final ResultCallback callback;

    public ActivityDetailCallback(StreetViewService apiContext, ResultCallback callback) {
        this.apiContext = apiContext;
        this.callback = callback;
    }
    
    @Override
    public final void onText(String result) {
        StreetScapeBean model;
        if (StringUtils.isValid(result)) {
            try {
                // getJSONObject throws when "data" is missing; the catch block turns that into a
                // -1 result.
                JSONObject item = NBSJSONObjectInstrumentation.init(result).getJSONObject("data");
                model = new StreetScapeBean();

                model.hasVideo = StringUtils.getBoolean(item, "isnew");

                // Keys and fields pair up as follows: the activity id goes into panorama, and
                // below "description" goes into imageUrl, "joinCount" into desc, and "address",
                // "startTime" and "endTime" into coordinate, district and province.
                model.panorama = StringUtils.getUrl(item, "activityId");

                model.link = StringUtils.getUrl(item, "thumb");
                if (StringUtils.isValid(model.link) && !model.link.startsWith("http://") && !model.link.startsWith("https://")) {
                    model.link = Config.staticImgUrl + model.link;
                }


                model.title = StringUtils.getUrl(item, "name");
                model.imageUrl = StringUtils.getUrl(item, "description");
                model.desc = StringUtils.getUrl(item, "joinCount");

                model.coordinate = StringUtils.getUrl(item, "address");
                model.district = StringUtils.getUrl(item, "startTime");
                model.province = StringUtils.getUrl(item, "endTime");

                model.flag = StringUtils.getBoolean(item, "isEnd");

                String shareUrl = StringUtils.getUrl(item, "redirectUrl");
                model.shareUrl = AppUtils.addTypeParam(Config.baseUrlC, shareUrl);

                if (callback != null) {
                    callback.onResult(0, null, model);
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
    public final void onTextError(Throwable e, String error) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
