/*
 * Implements JsCallListener by handing every CallInfo it receives to H5AuthActivity.a, together
 * with the activity given at construction.
 */
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.authjs.CallInfo;

public final class AuthCallInfoHandler implements JsCallListener {

	final H5AuthActivity activity;

	public AuthCallInfoHandler(H5AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCall(CallInfo callInfo) {
		H5AuthActivity.a(this.activity, callInfo);
	}
}
