/*
 * Parses the reply to a general operation call. It takes the code and text from the nested
 * "message" object. On code 0 it copies the new score and gold into the static
 * MyApplication.counter and MyApplication.zoomFactor fields, and the pay dialogs later read
 * zoomFactor as the gold balance. The outcome is passed to the ResultCallback with a BusBaseBean.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 用于处理通用操作API的响应数据。
 *
 * - 解析响应码、消息
 * - 更新全局积分和金币
 * - 回调结果
 */
public final class BusResponseHandler implements ApiClient.TextCallback {

    final RobApi manager;
    private final ResultCallback callback;

    public BusResponseHandler(RobApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onText(String t) {
        if (StringUtils.isValid(t)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(t);
                JSONObject message = json.getJSONObject("message");
                int code = StringUtils.getInt(message, "code");
                String msg = StringUtils.getUrl(message, "text");

                String lineName = null;
                // Only code 0 changes the shared static fields. Any other code still sends a bean,
                // with lineName left null.
                if (code == 0) {
                    JSONObject data = json.getJSONObject("data");
                    MyApplication.counter = StringUtils.getInt(data, "score");
                    MyApplication.zoomFactor = StringUtils.getDouble(data, "gold");
                    // The server's "total" value is stored as the bean's lineName.
                    lineName = StringUtils.getUrl(data, "total");
                }

                if (callback != null) {
                    BusBaseBean bean = new BusBaseBean();
                    bean.lineName = lineName;
                    callback.onResult(code, msg, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error and empty text both end in onTextError, which reports -1 with no
                // message and no bean.
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable t, String strMsg) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
