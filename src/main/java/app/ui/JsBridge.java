/*
 * Turns JSON messages from page script into CallInfo requests and answers them through a
 * JsCallListener. dispatch reads clientId, func, bundleName and param, then runs a ToastRunnable
 * on the main thread for each valid call. sendCallback builds error replies that go to the
 * listener under the caller's clientId. Failures get a reply only after a non-empty clientId has
 * been read, because sendCallback drops any reply whose id is empty.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.authjs.CallInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    Context context;
    JsCallListener callback;

    public JsBridge(Context paramContext, JsCallListener paramJsCallListener) {
        this.context = paramContext;
        this.callback = paramJsCallListener;
    }

    /**
     * Expects a JSON object with string keys clientId, func and bundleName and an object under
     * param; if a key is missing, its getter throws and control goes to the catch block below.
     */
    public final void dispatch(String paramString) {
        String str = null;
        try {
            JSONObject localJSONObject = NBSJSONObjectInstrumentation.init(paramString);
            str = localJSONObject.getString("clientId");
            // An empty clientId ends dispatch silently, with no reply.
            if (!TextUtils.isEmpty(str)) {
                JSONObject localParam = localJSONObject.getJSONObject("param");
                JSONObject localParamObject = null;
                if ((localParam instanceof JSONObject)) {
                    localParamObject = (JSONObject)localParam;
                }
                String localFunc = localJSONObject.getString("func");
                String localBundleName = localJSONObject.getString("bundleName");
                CallInfo localCallInfo = new CallInfo("call");
                localCallInfo.b = localBundleName;
                localCallInfo.c = localFunc;
                localCallInfo.d = localParamObject;
                localCallInfo.a = str;
                // A func that is present but empty is answered with INVALID_PARAMETER instead of
                // being run.
                if (TextUtils.isEmpty(localCallInfo.c)) {
                    sendCallback(localCallInfo.a, CallInfo.CallError.INVALID_PARAMETER);
                } else {
                    Runnable localRunnable = new ToastRunnable(this, localCallInfo);
                    // Runs the call at once when already on the main looper and otherwise posts it
                    // there, so that ToastRunnable can show its toast.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        localRunnable.run();
                    } else {
                        Looper localLooper = Looper.getMainLooper();
                        new Handler(localLooper).post(localRunnable);
                    }
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            // str is set as soon as clientId is read, so any later failure still gets a
            // RUNTIME_ERROR reply; a failure while reading clientId leaves str null, and nothing
            // is sent.
            if (!TextUtils.isEmpty(str)) {
                try {
                    sendCallback(str, CallInfo.CallError.RUNTIME_ERROR);
                    return;
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }
            return;
        }
    }

    /**
     * Sends a "callback" CallInfo whose payload is {"error": ordinal}. The number comes from the
     * enum's declaration order, so reordering CallError changes what the page receives.
     */
    final void sendCallback(String paramString, CallInfo.CallError paramCallError) throws JSONException {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("error", paramCallError.ordinal());
        CallInfo localCallInfo = new CallInfo("callback");
        localCallInfo.d = localJSONObject;
        localCallInfo.a = paramString;
        this.callback.onCall(localCallInfo);
    }
}
