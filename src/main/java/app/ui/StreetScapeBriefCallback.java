/*
 * Fills one StreetScapeBean from the "data" object of a short street-scape reply. Image paths are
 * made absolute, counts and flags are copied, and the share link is built before the result is
 * reported. The return after success keeps the trailing -1 report for invalid replies and
 * exceptions only.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Parses the short street-scape response and reports it through ResultCallback: code 0 with a
 * StreetScapeBean, or -1 with nulls.
 */
public final class StreetScapeBriefCallback implements FormRequest.ResponseListener {

    final StreetViewService apiContext;

    private final ResultCallback callback;

    public StreetScapeBriefCallback(StreetViewService apiContext, ResultCallback callback) {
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

                // "click" is read twice: as text into city and as a number into count.
                // "description" and "commentCount" go into panoramaId and tag.
                model.city = StringUtils.getUrl(object, "click");
                model.count = StringUtils.getInt(object, "click");
                model.praised =  StringUtils.getBoolean(object, "isClick");

                model.panoramaId = StringUtils.getUrl(object, "description");
                model.tag = StringUtils.getUrl(object, "commentCount");

                String shareUrl = StringUtils.getUrl(object, "redirectUrl");
                // The share link comes from AppUtils.addTypeParam with Config.baseUrlC and the
                // "redirectUrl" value.
                model.shareUrl = AppUtils.addTypeParam(Config.baseUrlC, shareUrl);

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
