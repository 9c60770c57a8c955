/*
 * Reports an address deletion. It shows the server text when present, otherwise a stock success or
 * failure message chosen by the code, and reloads the list after a success.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.MyAddressActivity;

public final class DeleteAddressCallback implements ResultCallback {

	public DeleteAddressCallback(MyAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String info, Object obj) {
		String fail = "";
		MyAddressActivity acty;
		int messageRes;

		if (!StringUtils.isValid(info)) {
			acty = activity;
			// Code 0 selects the success string; any other code selects the failure string.
			messageRes = code == 0 ? R.string.delete_ok : R.string.delete_no;
			fail = activity.getString(messageRes);

			ToastUtils.showToast(acty, fail);
		} else {
			ToastUtils.showToast(activity, info);
		}

		// The reload runs only on success, after the toast has been shown.
		if (code == 0) {
			MyAddressActivity.refreshAddressList(activity);
		}
	}

	final MyAddressActivity activity;
}
