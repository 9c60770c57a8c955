/*
 * Reads a success/status reply from a form request into a pass/fail code for a ResultCallback.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class SimpleResultCallback3 implements FormRequest.ResponseListener {

    final StreetViewService apiContext;

    private final ResultCallback callback;

    SimpleResultCallback3(StreetViewService apiContext, ResultCallback callback) {
        this.apiContext = apiContext;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        if (StringUtils.isValid(response)) {
            if (StringUtils.isValid(response)) {
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(response);
                    String msg = StringUtils.getUrl(object, "msg");
                    boolean success = StringUtils.getBoolean(object, "success");
                    // Only success true with status 1 gives code 0; any other status gives -1. The
                    // reply's msg is passed along in both cases.
                    if (success) {
                        JSONObject obj2 = object.getJSONObject("data");
                        int status = StringUtils.getInt(obj2, "status");
                        int code = (1 == status) ? 0 : -1;
                        callback.onResult(code, msg, null);
                    } else {
                        callback.onResult(-1, msg, null);
                    }
                    // Without this return, a reported result would be followed by the failure
                    // report below.
                    return;

                } catch (Exception e) {
                    // A parse exception skips the return and ends in the single -1 report with
                    // nulls, the same as an invalid reply.
                    e.printStackTrace();
                }
            }
        }

        // fail
        callback.onResult(-1, null, null);
    }

}
