/*
 * Text callback for a CircleMsgFragment request: a successful response is not read and only
 * triggers checkLoginThenFetch, while an error hides the loading indicator and shows the
 * data_get_error toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.fragment.CircleMsgFragment;

public final class CircleMsgLoadCallback implements
		ApiClient.TextCallback {
	final CircleMsgFragment fragment;

	public CircleMsgLoadCallback(CircleMsgFragment circleMsgFragment) {
		this.fragment = circleMsgFragment;
	}

	@Override
	public final void onText(String paramString) {
		CircleMsgFragment.checkLoginThenFetch(this.fragment);
	}

	@Override
	public final void onTextError(Throwable paramThrowable,
			String paramString) {
		this.fragment.showLoading(false);

		ToastUtils.showToastRes(this.fragment.getActivity(),
				R.string.data_get_error);
	}
}
