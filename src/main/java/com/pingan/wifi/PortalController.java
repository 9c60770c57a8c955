package com.pingan.wifi;

import android.os.AsyncTask;

import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * Sends a request through its service off the main thread and hands the reply (null on failure)
 * to the callback on the main thread.
 */
public final class PortalController extends AsyncTask<Object, Void, ServiceResponse> {

	private final ServiceRequest request;
	private final Service service;
	private final ResultCallback callback;

	public PortalController(ServiceRequest request, Service service, ResultCallback callback) {
		this.request = request;
		this.service = service;
		this.callback = callback;
	}

	@Override
	protected ServiceResponse doInBackground(Object... params) {
		if (service == null) {
			return null;
		}
		try {
			return ServiceDispatcher.dispatch(request, service);
		} catch (Exception e) {
			LogUtil.logException("WifiSdk", e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(ServiceResponse result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
