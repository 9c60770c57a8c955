package app.ui;

import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Parses a single listing. Type 0 reads goods_id and any other type reads house_id.
 */
public final class DetailResponseHandler implements ApiClient.TextCallback {
    final ListingApi api;
    private final ValueCallback callback;
    private final int type;

    public DetailResponseHandler(ListingApi listingApi, int type, ValueCallback valueCallback) {
        api = listingApi;
        this.type = type;
        callback = valueCallback;
    }

    @Override
    public final void onText(String response) {
        // An invalid response reports -1 without parsing.
        if (JsonUtils.isValid(response)) {
            SecondaryBean bean = null;
            try {
                String picUrl;
                JSONObject jSONObject = NBSJSONObjectInstrumentation.init(response);
                int code = JsonUtils.getInt(jSONObject, "code");
                String msg = JsonUtils.getUrl(jSONObject, "msg");
                // A bean is built only for code 0. A non-zero code still passes the server
                // message, with a null bean.
                if (code == 0) {
                    // A missing "data" object throws and turns into a -1 failure.
                    JSONObject data = jSONObject.getJSONObject("data");
                    bean = new SecondaryBean();
                    bean.name = JsonUtils.getUrl(data, "name");
                    bean.url = JsonUtils.getUrl(data, "url");
                    picUrl = JsonUtils.getUrl(data, "pic");
                    if (JsonUtils.isValid(picUrl) && !picUrl.startsWith("http://")) {
                        picUrl = BaseUrls.staticImgUrl + picUrl;
                    }
                    bean.imageUrl = picUrl;
                    bean.id = JsonUtils.getUrl(data, type == 0 ? "goods_id" : "house_id");
                }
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
            // Failure always gives -1, no message and a null result.
            callback.onResult(-1, null, null);
        }
    }
}
