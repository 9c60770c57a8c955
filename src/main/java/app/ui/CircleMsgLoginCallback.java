/*
 * Handles a login result for CircleMsgFragment: code 0 goes on to refreshMsgDetail, while any
 * other code hides the loading indicator and toasts the returned message, or the login_faild
 * string when StringUtils.isValid rejects that message.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.fragment.CircleMsgFragment;
import com.cn.selnevan.model.BusBaseBean;

public final class CircleMsgLoginCallback implements ApiCallback {
	final CircleMsgFragment fragment;

	public CircleMsgLoginCallback(CircleMsgFragment circleMsgFragment) {
		this.fragment = circleMsgFragment;
	}

	@Override
	public final void onResult(int paramInt, String paramString,
			BusBaseBean paramBusBaseBean) {
		if (paramInt == 0) {
			CircleMsgFragment.refreshMsgDetail(this.fragment);
		} else {
			this.fragment.showLoading(false);
			ToastUtils.showToast(
					this.fragment.getActivity(),
					!StringUtils.isValid(paramString) ? this.fragment
							.getString(R.string.login_faild) : paramString);
		}
	}
}
