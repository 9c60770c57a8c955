/*
 * Adapts JsCallListener to AuthActivity: each CallInfo the bridge delivers is handed, unchanged,
 * to the static AuthActivity.a overload together with the held activity.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;
import com.alipay.sdk.authjs.CallInfo;

public final class AuthCallHandler implements JsCallListener {
    final AuthActivity activity;

    public AuthCallHandler(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void onCall(CallInfo paramCallInfo) {
        AuthActivity.a(this.activity, paramCallInfo);
    }
}
