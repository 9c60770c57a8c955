/*
 * Callback interface that JsBridge and ToastTimerTask pass every outgoing CallInfo to.
 */
package app.ui;

import com.alipay.sdk.authjs.CallInfo;

public abstract interface JsCallListener {
    public abstract void onCall(CallInfo paramCallInfo);
}
