/*
 * Turns a JSON text response into a list of BusBBSBean posts for a ListCallback. Each element of
 * the top-level "data" array becomes one bean. The callback gets code 0 with the list, or -1 with
 * nulls when the text is invalid or parsing throws.
 */
package app.ui;

import com.cn.selnevan.model.BusBBSBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BbsListCallback implements ApiClient.TextCallback {

    public BbsListCallback(UpdateState updateState, ListCallback listCallback) {
        parent = updateState;
        this.callback = listCallback;
    }

    public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject mainJson = NBSJSONObjectInstrumentation.init(text);
                JSONArray dataArray = mainJson.getJSONArray("data");
                int length = dataArray.length();
                ArrayList<BusBBSBean> result = new ArrayList<BusBBSBean>();
                for (int i = 0; i < length; i++) {
                    BusBBSBean bean = new BusBBSBean();
                    // An element that is not a JSON object throws here and abandons the loop, so
                    // the caller gets -1 rather than a partial list.
                    JSONObject item = dataArray.getJSONObject(i);

                    // The id is copied into three fields, so code, noticeCode and id all hold the
                    // same value.
                    bean.code = bean.noticeCode = bean.id = StringUtils.getUrl(item, "id");
                    bean.title = StringUtils.getUrl(item, "title");
                    bean.content = StringUtils.getUrl(item, "content");
                    bean.url = bean.contentUrl = StringUtils.getUrl(item, "conurl");

                    String ctime = StringUtils.getUrl(item, "ctime");
                    // Items with a missing or empty ctime leave time and createTime unset instead
                    // of getting a formatted value.
                    if (ctime != null && !ctime.isEmpty()) {
                        bean.time = bean.createTime = AppUtils.formatTimestamp(ctime);
                    }
                    bean.contentImage = StringUtils.getUrl(item, "conimg");
                    result.add(bean);
                }
                // With a null callback the parsed list is simply dropped.
                if (callback != null) {
                    callback.onResult(0, null, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    public final void onTextError(Throwable error, String message) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

    private final ListCallback callback;
    final UpdateState parent;
}
