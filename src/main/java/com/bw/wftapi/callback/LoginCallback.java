package com.bw.wftapi.callback;

/**
 * BeiWei supplier step result: 0 when the carrier login succeeded, else the operator's result code.
 */
public interface LoginCallback {
	void onLoginResult(int res);
}
