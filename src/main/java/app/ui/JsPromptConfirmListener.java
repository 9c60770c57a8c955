/*
 * Dialog button handler that confirms a pending JavaScript prompt result when clicked, without
 * supplying a value, so the page's prompt call can return.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import com.alipay.sdk.app.H5PayActivity;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
	final JsPromptResult result;
	final H5PayActivity.a host;
	
	public JsPromptConfirmListener(H5PayActivity.a host, JsPromptResult result) {
		this.host = host;
		this.result = result;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
