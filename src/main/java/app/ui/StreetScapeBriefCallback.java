package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Parses the short street-scape response and reports it through ValueCallback: code 0 with a
 * StreetScapeBean, or -1 with nulls.
 */
public final class StreetScapeBriefCallback implements HttpTask.ResponseListener {

    final StreetViewService apiContext;

    private final ValueCallback callback;

    public StreetScapeBriefCallback(StreetViewService apiContext, ValueCallback callback) {
        this.apiContext = apiContext;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        StreetScapeBean model;
        // A failed check or any exception inside the try reaches the single -1 report at the
        // bottom.
        if (JsonUtils.isValid(response)) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(response).getJSONObject("data");
                model = new StreetScapeBean();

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

                String shareUrl = JsonUtils.getUrl(object, "redirectUrl");
                model.shareUrl = AppUtils2.addTypeParam(BaseUrls.baseUrlC, shareUrl);

                if (callback != null) {
                    callback.onResult(0, null, model);
                }
                // Skips the failure report below, so a parsed response is reported exactly once.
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
