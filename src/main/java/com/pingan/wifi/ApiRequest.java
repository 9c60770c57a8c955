package com.pingan.wifi;

/**
 * One asynchronous plug-in request: runs on its own thread and posts the reply to
 * CallbackHandler (code 100) on the thread that created it.
 */
public final class ApiRequest {

	final HeaderOwner request;
	final RequestSender sender;
	final Callback callback;
	Object result;
	private final CallbackHandler handler;

	public ApiRequest(HeaderOwner request, RequestSender sender, Callback callback) {
		this.request = request;
		this.sender = sender;
		this.callback = callback;
		this.handler = new CallbackHandler(this);
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				result = RequestExecutor.execute(request, sender);
				handler.sendEmptyMessage(100);
			}
		}, "ApiRequest").start();
	}
}
