/*
 * Parses an invite-style reply of the form {"message":{"code","text"},"data"} and passes code,
 * text and a BusBaseBean to the callback. Empty input or any parse error goes to onTextError,
 * which reports code -1 with null text and data.
 */
package app.ui;

import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class RobInviteResponseHandler implements ApiClient.TextCallback {
    final RobApi api;
    private final ResultCallback callback;

    public RobInviteResponseHandler(RobApi api, ResultCallback c) {
        this.api = api;
        this.callback = c;
    }

    @Override
    public final void onText(String response) {
        if (StringUtils.isValid(response)) {
            try {
                int code;
                String url;
                JSONObject json = NBSJSONObjectInstrumentation.init(response);
                // A missing "message" object throws here and is reported as -1.
                JSONObject messageJson = json.getJSONObject("message");
                code = StringUtils.getInt(messageJson, "code");
                String message = StringUtils.getUrl(messageJson, "text");
                if (code == 0) {
                    // "data" is read only on success, so for any other code extraInfo stays null.
                    url = StringUtils.getUrl(json, "data");
                } else {
                    url = null;
                }
                // With no callback the reply is parsed and dropped.
                if (this.callback != null) {
                    BusBaseBean bean = new BusBaseBean();
                    bean.extraInfo = url;
                    this.callback.onResult(code, message, bean);
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // The callback runs inside the try, so an exception it throws also lands here and
                // causes a second call with -1.
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable t, String text) {
        if (this.callback != null) {
            this.callback.onResult(-1, null, null);
        }
    }
}
