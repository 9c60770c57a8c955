/*
 * Runs OperatorManager.logout as a background task and passes its int result to a
 * FinishedListener, carried between the two steps as a string.
 */
package com.bw.wftapi.http.task;

import android.content.Context;

import com.bw.wftapi.operator.OperatorManager;

public final class ServiceCallTask extends AsyncApiTask {

	private LogoutTask.FinishedListener listener;

	public ServiceCallTask(Context context, boolean showDialog, LogoutTask.FinishedListener listener) {
		super(context, showDialog);
		this.listener = listener;
	}

	@Override
	protected String request(String... params) {
		// Needs at least two params, passed to logout in the given order; fewer throws
		// ArrayIndexOutOfBoundsException.
		return String.valueOf(OperatorManager.logout(params[0], params[1]));
	}

	@Override
	protected void onResult(String result) {
		if (listener != null) {
			listener.onFinished(Integer.valueOf(result));
		}
	}

}
