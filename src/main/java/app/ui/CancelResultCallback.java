/*
 * Handles the reply to cancelling a signup on CustomLineDetailActivity, and always ends the
 * loading state first. Code 0 reloads the page, sets the sign state to 0 in both field and view,
 * and toasts success. Code 1111 toasts the server message, and any other code toasts failure.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;
import com.cn.selnevan.model.BusBaseBean;

public final class CancelResultCallback implements LineDataService.LineCallback {
	final CustomLineDetailActivity activity;

	public CancelResultCallback(CustomLineDetailActivity host) {
		activity = host;
	}

	@Override
	public final void onResult(int code, String message, BusBaseBean bean) {
		activity.setLoading(false);
		if (code == 0) {
			CustomLineDetailActivity.getWebView(activity).reload();
			CustomLineDetailActivity.setSignState(activity, 0);
			CustomLineDetailActivity.updateSignState(activity, 0);
			Toast.makeText(activity, R.string.cancel_ok, Toast.LENGTH_SHORT).show();
		} else if (1111 == code) {
			// On 1111 a blank message falls back to the success text.
			Toast.makeText(activity, !StringUtils.isValid(message) ? activity.getString(R.string.cancel_ok) : message, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.cancel_no, Toast.LENGTH_SHORT).show();
		}

	}
}
