/*
 * Runs on the main thread for calls dispatched by JsBridge. Only func "toast" is acted on: it
 * shows the content text and then schedules a ToastTimerTask that reports back to the page. Any
 * other func gets no reply.
 */
package app.ui;

import android.widget.Toast;

import com.alipay.sdk.authjs.CallInfo;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastRunnable
        implements Runnable {
    final JsBridge bridge;
    final CallInfo info;

    ToastRunnable(JsBridge paramJsBridge, CallInfo paramCallInfo) {
        this.bridge = paramJsBridge;
        this.info = paramCallInfo;
    }

    public final void run() {
        JsBridge localJsBridge = this.bridge;
        CallInfo localCallInfo = this.info;
        if ((localCallInfo != null) && ("toast".equals(localCallInfo.c))) {
            JSONObject localObject = localCallInfo.d;
            // Missing content shows an empty toast. A missing duration reads as 0 and picks the
            // short length, as 2499 does, while 2500 or more picks the long one.
            String str = localObject.optString("content");
            int duration = localObject.optInt("duration");
            // Toast.LENGTH_LONG unless the requested duration is short
            int i = 1;
            if (duration < 2500) {
                i = 0;
            }
            Toast.makeText(localJsBridge.context, str, i).show();
            // Each call creates its own Timer, so the reply is sent from that timer's thread and
            // not from the main thread.
            new Timer().schedule(new ToastTimerTask(localJsBridge, localCallInfo), i);
        }
        CallInfo.CallError localCallError = CallInfo.CallError.NONE_ERROR;
        if (localCallError != CallInfo.CallError.NONE_ERROR) {
            try {
                bridge.sendCallback(info.a, localCallError);
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
    }
}
