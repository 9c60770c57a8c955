package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.alipay.sdk.app.H5PayActivity;

public final class JsDialogCancelListener implements DialogInterface.OnClickListener {
	final H5PayActivity.a owner;
	final JsResult	jsResult;
	
	public JsDialogCancelListener(H5PayActivity.a owner, JsResult result) {
		this.owner = owner;
		this.jsResult = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Every button cancels the JavaScript dialog. which is ignored and owner is not read here.
		jsResult.cancel();	
	}
}
