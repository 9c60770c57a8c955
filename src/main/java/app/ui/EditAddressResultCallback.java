/*
 * Finishes an address save, stopping loading first. Code 0 shows a stock saved message, sets the
 * result and leaves the screen; other codes show the server text or a stock failure message.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.EditAddressActivity;

public final class EditAddressResultCallback implements ResultCallback {

	public EditAddressResultCallback(EditAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String info, Object obj) {
		activity.setLoading(false);

		EditAddressActivity acty;

		if (code == 0) {
			ToastUtils.showToastRes(activity, R.string.save_ok);
			// -1 is Activity.RESULT_OK, which tells the calling screen that the address changed.
			activity.setResult(-1);
			activity.onBackPressed();
		}

		else if (!StringUtils.isValid(info)) {
			acty = activity;
			String fail = activity.getString(R.string.save_no);
			ToastUtils.showToast(acty, fail);
		} else {
			ToastUtils.showToast(activity, info);
		}

	}

	final EditAddressActivity activity;
}
