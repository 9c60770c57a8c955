/*
 * Listener that ignores every callback; it is the default so calls need no null check.
 */
package com.pingan.wifi;

final class NoOpApListener implements ApListener {

	public final void onReady(){
	}

	public final void onError(WifiException e){

	}

	public final void onSuccess(WifiException e){

	}
}
