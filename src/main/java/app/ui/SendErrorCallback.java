/*
 * Only logs the outcome of a SendErrorService upload under the errorsend tag. Unlike
 * SendClientInfoCallback, it does not stop the service.
 */
package app.ui;

import android.util.Log;

import com.cn.selnevan.service.SendErrorService;

public final class SendErrorCallback 
	implements ApiClient.TextCallback {
	final SendErrorService service;

	public SendErrorCallback(SendErrorService service) {
		this.service = service;
	}

	@Override
	public final void onText(String content) {
                Log.i("errorsend", "onSuccess");

	}

	@Override
	public final void onTextError(Throwable e, String content) {
                Log.i("errorsend", "onFailure");
	}
}
