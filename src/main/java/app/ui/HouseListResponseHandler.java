/*
 * Turns a page of house listings into a list of SecondaryBean and passes it to a ListCallback.
 * Each entry of the "data" array becomes one bean. Its image path is made absolute against
 * Config.staticImgUrl when it lacks an http or https prefix. The reply's own "code" field is not
 * read, so success is reported as code 0 with a null msg. An empty reply or any exception reports
 * -1 with a null list.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class HouseListResponseHandler implements ApiClient.TextCallback {
    final ListingApi api;
    private final ListCallback callback;

    HouseListResponseHandler(ListingApi listingApi, ListCallback listCallback) {
        api = listingApi;
        callback = listCallback;
    }

    @Override
    public final void onText(String response) {
        if (StringUtils.isValid(response)) {
            try {
                int i;
                String imagePath;
                JSONObject jSONObject = NBSJSONObjectInstrumentation.init(response);
                // A reply without a "data" array throws here and ends in the -1 error report.
                JSONArray dataArray = jSONObject.getJSONArray("data");
                int length = dataArray.length();
                // If an exception occurs partway through the loop, the callback is skipped, so the
                // caller never receives a partial list.
                ArrayList arrayList = new ArrayList();
                for (i = 0; i < length; i++) {
                    SecondaryBean bean = new SecondaryBean();
                    arrayList.add(bean);
                    JSONObject item = dataArray.getJSONObject(i);
                    bean.id = StringUtils.getUrl(item, "house_id");
                    // imageUrl first takes the raw value and is overwritten only when the path is
                    // relative, e.g. "img/1.png" becomes staticImgUrl + "img/1.png".
                    imagePath = bean.imageUrl = StringUtils.getUrl(item, "img");
                    if (StringUtils.isValid(imagePath) && !imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
                        bean.imageUrl = Config.staticImgUrl + imagePath;
                    }
                    bean.name = StringUtils.getUrl(item, "name");
                    bean.origin = StringUtils.getUrl(item, "origin");
                    // The "address" field is stored in place.
                    bean.place = StringUtils.getUrl(item, "address");
                    bean.price = StringUtils.getUrl(item, "price");
                    bean.time = StringUtils.getUrl(item, "time");
                    bean.url = StringUtils.getUrl(item, "url");
                }
                // An empty "data" array still reaches this point and delivers an empty list with
                // code 0.
                if (callback != null) {
                    callback.onResult(0, null, arrayList);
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
