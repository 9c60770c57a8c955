package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Parses one activity into a StreetScapeBean, mapping the same fields as the list parser plus a
 * share URL.
 */
public final class ActivityDetailCallback implements ApiClient.TextCallback {

    final StreetViewService apiContext;

    private final ValueCallback callback;

    public ActivityDetailCallback(StreetViewService apiContext, ValueCallback callback) {
        this.apiContext = apiContext;
        this.callback = callback;
    }
    
    @Override
    public final void onText(String result) {
        StreetScapeBean model;
        if (JsonUtils.isValid(result)) {
            try {
                // Detail keys differ from the list ones: "description", "address", "startTime" and
                // "endTime" replace the list's "descrip", "Position", "time" and "etime".
                JSONObject item = NBSJSONObjectInstrumentation.init(result).getJSONObject("data");
                model = new StreetScapeBean();

                model.hasVideo = JsonUtils.getBoolean(item, "isnew");

                model.panorama = JsonUtils.getUrl(item, "activityId");

                model.link = JsonUtils.getUrl(item, "thumb");
                if (JsonUtils.isValid(model.link) && !model.link.startsWith("http://")) {
                    model.link = BaseUrls.staticImgUrl + model.link;
                }


                model.title = JsonUtils.getUrl(item, "name");
                model.imageUrl = JsonUtils.getUrl(item, "description");
                model.desc = JsonUtils.getUrl(item, "joinCount");

                model.coordinate = JsonUtils.getUrl(item, "address");
                model.district = JsonUtils.getUrl(item, "startTime");
                model.province = JsonUtils.getUrl(item, "endTime");

                model.flag = JsonUtils.getBoolean(item, "isEnd");

                String shareUrl = JsonUtils.getUrl(item, "redirectUrl");
                // The share URL is built from baseUrlC and the server redirectUrl, not taken raw.
                model.shareUrl = AppUtils2.addTypeParam(BaseUrls.baseUrlC, shareUrl);

                if (callback != null) {
                    callback.onResult(0, null, model);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // No success report has been made when this runs unless the callback itself threw.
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
