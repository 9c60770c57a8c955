/*
 * Stops SendClientInfoService when the request ends, on success or error, so the service lives for
 * one request.
 */
package app.ui;

import com.cn.selnevan.service.SendClientInfoService;

public final class SendClientInfoCallback 
	implements ApiClient.TextCallback{
	final SendClientInfoService service;

	public SendClientInfoCallback(SendClientInfoService service) {
		this.service = service;
	}

	@Override
	public final void onText(String s) {
                service.stopSelf();
	}

	@Override
	public final void onTextError(Throwable e,String s) {
                service.stopSelf();
	}
}
