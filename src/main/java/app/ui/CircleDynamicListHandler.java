/*
 * Turns a circle-feed text response into a list of CircleDynamicBean and reports it through
 * ListCallback. It reports 0 with the list when every item in the data array converts, and -1 with
 * null when the text is not valid or any step throws.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载乘车圈动态成功后，若数据有效，转成CircleDynamicBean回调请求是否成功，并传入列表
 */
public final class CircleDynamicListHandler implements ApiClient.TextCallback {
    final BusLineApi api;
    private final ListCallback callback;

    public CircleDynamicListHandler(BusLineApi api, ListCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                // A missing data key or a failing item throws, so one bad entry drops the whole
                // list rather than giving partial results.
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(text);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int count = jsonArray.length();
                ArrayList<CircleDynamicBean> circleDynamicBeans = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    circleDynamicBeans.add(BusLineApi.toCircleDynamicBean(jsonArray.getJSONObject(i)));
                }
                // An empty data array still succeeds, with an empty list.
                if (callback != null) {
                    callback.onResult(0, null, circleDynamicBeans);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }

    }

    @Override
    public final void onTextError(Throwable throwable, String text) {
        if (callback != null)
            callback.onResult(-1, null, null);
    }
}
