/*
 * Works like EditAddressResultCallback, but on success it shows the server's own text instead of a
 * stock message. Its stock failure text is the generic operation-failed string.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.EditAddressActivity;

public final class EditAddressSaveCallback implements ResultCallback {

	public EditAddressSaveCallback(EditAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String info, Object obj) {
		activity.setLoading(false);

		EditAddressActivity acty;
		if (code == 0) {
			// The info text is shown on success even when it is empty.
			ToastUtils.showToast(activity, info);
			activity.setResult(-1);
			activity.onBackPressed();
		}

		else if (!StringUtils.isValid(info)) {
			acty = activity;
			String edit_address_fail = activity.getString(R.string.operate_fail);
			ToastUtils.showToast(acty, edit_address_fail);
		} else {
			ToastUtils.showToast(activity, info);
		}
	}

	final EditAddressActivity activity;
}
