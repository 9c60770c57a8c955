/*
 * Applies the sign state and bus manager state from a detail request. It stores the sign state,
 * reveals the bottom bar and refreshes both state views; the sign state field is set before
 * updateSignState runs.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;

public final class CustomLineProgressCallback implements LineDataService.IntPairCallback {
	final CustomLineDetailActivity activity;

	public CustomLineProgressCallback(CustomLineDetailActivity host) {
		activity = host;
	}

	@Override
	public final void onResult(int signState, int busManagerState) {
		CustomLineDetailActivity.setSignState(activity, signState);
		CustomLineDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
		CustomLineDetailActivity.updateBusManagerState(activity, busManagerState);
		CustomLineDetailActivity.updateSignState(activity, signState);
	}
}
