package com.pingan.wifi;

import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * Runs one request through its service on the calling thread.
 */
public final class ServiceDispatcher {

	private ServiceDispatcher() {
	}

	public static ServiceResponse dispatch(ServiceRequest request, Service service) {
		LogUtil.log("WifiSdk", "dispatch " + request.getClass().getSimpleName() + " to " + service.getClass().getSimpleName());
		return service.sendRequest(request);
	}
}
