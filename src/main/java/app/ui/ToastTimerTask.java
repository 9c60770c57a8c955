/*
 * Timer task that tells the page a toast has finished: it sends a "callback" CallInfo to the
 * bridge's listener, carrying the original call's a value and the payload {"toastCallBack":
 * "true"}.
 */
package app.ui;

import com.alipay.sdk.authjs.CallInfo;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastTimerTask
        extends TimerTask {
    final JsBridge bridge;
    final CallInfo info;

    ToastTimerTask(JsBridge paramJsBridge, CallInfo paramCallInfo) {
        this.bridge = paramJsBridge;
        this.info = paramCallInfo;
    }

    public final void run() {
        JSONObject localJSONObject = new JSONObject();
        try {
            // The flag is the string "true", not a JSON boolean. If put fails, the error is only
            // printed and the callback still goes out with an empty payload.
            localJSONObject.put("toastCallBack", "true");
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        CallInfo localCallInfo = new CallInfo("callback");
        localCallInfo.a = info.a;
        localCallInfo.d = localJSONObject;
        bridge.callback.onCall(localCallInfo);
    }
}
