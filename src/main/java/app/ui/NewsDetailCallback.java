/*
 * Parses a single news item from the response's "data" object into a NewsBean and reports it to an
 * ApiCallback with code 0. Empty text or any parse error reports code -1 with no bean.
 */
package app.ui;

import com.cn.selnevan.njlife.model.NewsBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class NewsDetailCallback implements ApiClient.TextCallback {
    final FansApi api;
    private final ApiCallback callback;

    public NewsDetailCallback(FansApi fansapi, ApiCallback beancallback) {
        api = fansapi;
        callback = beancallback;
    }

    @Override
    public final void onText(String s) {
        if (StringUtils.isValid(s)) {
            try {
                JSONObject jsonobject1 = NBSJSONObjectInstrumentation.init(s);
                JSONObject jsonobject2 = jsonobject1.getJSONObject("data");
                NewsBean newsbean = new NewsBean();
                String s1 = StringUtils.getUrl(jsonobject2, "newsId");
                newsbean.newsId = s1;
                String s2 = StringUtils.getUrl(jsonobject2, "title");
                newsbean.title = s2;
                String s3 = StringUtils.getUrl(jsonobject2, "redirectUrl");
                newsbean.redirectUrl = s3;
                String s4 = StringUtils.getUrl(jsonobject2, "description");
                newsbean.description = s4;
                String s5 = StringUtils.getUrl(jsonobject2, "thumb");
                newsbean.thumb = s5;
                if (StringUtils.isValid(s5) && !s5.startsWith("http://") && !s5.startsWith("https://")) {
                    StringBuilder stringbuilder = new StringBuilder(
                            String.valueOf(Config.staticImgUrl));
                    String s6 = stringbuilder.append(s5).toString();
                    newsbean.thumb = s6;
                }
                // The success report is code 0 with a null message slot and the filled bean.
                if (callback != null)
                    callback.onResult(0, null, newsbean);
            } catch (Exception exception) {
                // A missing data object or bad JSON lands here. The raw text is passed along, but
                // onTextError reports only -1.
                exception.printStackTrace();
                onTextError(exception, s);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String s) {
        // The error report carries no message or bean, so callers see only the -1 code.
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
