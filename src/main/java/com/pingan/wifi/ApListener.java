/*
 * Callbacks for access-point outcomes, with a shared do-nothing default instance.
 */
package com.pingan.wifi;

public interface ApListener {

    void onReady();

	void onError(WifiException e);

	void onSuccess(WifiException e);

	ApListener NO_OP_LISTENER = new NoOpApListener();
}
