package com.pingan.wifi;

/**
 * Runs a plug-in request through its service, on the calling thread.
 */
public final class RequestExecutor {

	private RequestExecutor() {
	}

	public static BaseSerializable execute(HeaderOwner request, RequestSender sender) {
		try {
			return sender.send(request);
		} catch (Exception e) {
			Logger.warn("RequestExecutor", e);
			return null;
		}
	}

}
