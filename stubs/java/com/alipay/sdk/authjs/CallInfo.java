// Stand-in for the Alipay SDK's authjs CallInfo: one message between a page's script and the
// native side (a: client id, b: bundle name, c: function, d: parameters), with its error codes.
package com.alipay.sdk.authjs;

import org.json.JSONObject;

public class CallInfo {
    public enum CallError {
        NONE_ERROR, INVALID_PARAMETER, RUNTIME_ERROR
    }

    public final String type;
    public String a;
    public String b;
    public String c;
    public JSONObject d;

    public CallInfo(String type) {
        this.type = type;
    }
}
