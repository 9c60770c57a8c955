/*
 * Parses the reply for a single listing into a SecondaryBean and hands the result to a
 * ResultCallback. A non-empty reply is read as JSON. Code 0 fills the bean from the "data" object,
 * and any other code passes a null bean along with the server's code and msg. An empty reply or
 * any exception goes through onTextError, which reports code -1 to the callback.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class DetailResponseHandler implements ApiClient.TextCallback {
    final ListingApi api;
    private final ResultCallback callback;
    /**
     * Picks the id key: 0 reads "goods_id" and any other value reads "house_id".
     */
    private final int type;

    public DetailResponseHandler(ListingApi listingApi, int type, ResultCallback valueCallback) {
        api = listingApi;
        this.type = type;
        callback = valueCallback;
    }

    @Override
    public final void onText(String response) {
        if (StringUtils.isValid(response)) {
            SecondaryBean bean = null;
            try {
                String picUrl;
                JSONObject jSONObject = NBSJSONObjectInstrumentation.init(response);
                int code = StringUtils.getInt(jSONObject, "code");
                String msg = StringUtils.getUrl(jSONObject, "msg");
                if (code == 0) {
                    JSONObject data = jSONObject.getJSONObject("data");
                    bean = new SecondaryBean();
                    bean.name = StringUtils.getUrl(data, "name");
                    bean.url = StringUtils.getUrl(data, "url");
                    picUrl = StringUtils.getUrl(data, "pic");
                    if (StringUtils.isValid(picUrl) && !picUrl.startsWith("http://") && !picUrl.startsWith("https://")) {
                        picUrl = Config.staticImgUrl + picUrl;
                    }
                    bean.imageUrl = picUrl;
                    bean.id = StringUtils.getUrl(data, type == 0 ? "goods_id" : "house_id");
                }
                // Reached for every code, so a non-zero code still delivers the server msg with a
                // null bean.
                if (callback != null) {
                    callback.onResult(code, msg, bean);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                onTextError(exception, null);
            }
            return;
        }
        onTextError(null, null);
    }

    @Override
    public final void onTextError(Throwable throwable, String str) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
