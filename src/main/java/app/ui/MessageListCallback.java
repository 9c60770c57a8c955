/*
 * Parses a message-list response into NewsBean objects and reports code, text and list to a
 * ListCallback. The response's "message" object carries the code and text. Only code 0 leads to
 * reading the "data" array; any other code reports a null list. Parse errors are printed and
 * passed to onTextError, which reports code -1 with null text and list.
 */
package app.ui;

import com.cn.selnevan.njlife.model.NewsBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageListCallback implements ApiClient.TextCallback {
    final FansApi api;
    private final ListCallback callback;

    public MessageListCallback(FansApi fansapi, ListCallback listcallback) {
        api = fansapi;
        callback = listcallback;
    }

    @Override
    public final void onText(String s) {
        // There is no validity check on the text here, so a malformed body fails in the parser and
        // reaches the catch.
        try {
            JSONObject jsonobject3 = NBSJSONObjectInstrumentation.init(s);
            JSONObject jsonobject2 = jsonobject3.getJSONObject("message");
            int j = StringUtils.getInt(jsonobject2, "code");
            String s1 = StringUtils.getUrl(jsonobject2, "text");
            ArrayList arraylist;
            // Example: code 3 with text "x" reports (3, "x", null), while code 0 with two data
            // entries reports (0, text, two beans).
            if (j == 0) {
                JSONArray myimages = jsonobject3.getJSONArray("data");
                int k = myimages.length();
                arraylist = new ArrayList();
                for (int l = 0; l < k; l++) {
                    JSONObject jsonobject4 = myimages.getJSONObject(l);
                    NewsBean newsbean = new NewsBean();
                    arraylist.add(newsbean);
                    String news_id = StringUtils.getUrl(jsonobject4, "news_id");
                    newsbean.newsId = news_id;
                    String sthumb = StringUtils.getUrl(jsonobject4, "big_thumb");
                    newsbean.thumb = sthumb;
                    // create_time fills time and big_thumb fills thumb. Thumbs are used as given,
                    // with no host prefix added.
                    String thread_time = StringUtils.getUrl(jsonobject4, "create_time");
                    newsbean.time = thread_time;
                    String introduction = StringUtils.getUrl(jsonobject4, "introduction");
                    newsbean.description = introduction;
                    String redirect_url = StringUtils.getUrl(jsonobject4, "redirect_url");
                    newsbean.redirectUrl = redirect_url;
                    String news_title = StringUtils.getUrl(jsonobject4, "title");
                    newsbean.title = news_title;
                }
            } else {
                arraylist = null;
            }

            if (callback != null)
                callback.onResult(j, s1, arraylist);
        } catch (Exception exception) {
            exception.printStackTrace();
            onTextError(exception, null);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String s) {
        if (callback != null)
            callback.onResult(-1, null, null);
    }
}
