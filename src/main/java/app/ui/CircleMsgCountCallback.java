/*
 * Shows the three counts from a notice request on CircleMsgFragment. It stores the raw counts on
 * the fragment and subtracts from each the value saved under a matching preference key. Each
 * difference then goes into its number view, which is hidden when the difference is not positive
 * and capped at "99+".
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.fragment.CircleMsgFragment;

public final class CircleMsgCountCallback
		implements BusApiClient.NoticeCallback {
	final CircleMsgFragment fragment;

	public CircleMsgCountCallback(CircleMsgFragment circleMsgFragment) {
		this.fragment = circleMsgFragment;
	}

	@Override
	public final void onCounts(int paramInt1, int paramInt2, int paramInt3) {
		this.fragment.showLoading(false);
		CircleMsgFragment.setAtCount(this.fragment, paramInt1);
		CircleMsgFragment.setPrisedCount(this.fragment, paramInt2);
		CircleMsgFragment.setReplyCount(this.fragment, paramInt3);
		// Each difference is this response's count minus the saved preference; for example, 130
		// replies with 20 stored under reply_count gives 110.
		int reply_num = paramInt3
				- MyApplication.getIntPreference(this.fragment.getActivity(),
						"reply_count");
		int at_num = paramInt1
				- MyApplication.getIntPreference(this.fragment.getActivity(),
						"at_count");
		int dianzan_num = paramInt2
				- MyApplication.getIntPreference(this.fragment.getActivity(),
						"digg_count");

		CircleMsgFragment.getReplyNumView(this.fragment).setVisibility(
				reply_num > 0 ? View.VISIBLE : View.INVISIBLE);
		// Values of 100 or more show as "99+", so 110 displays that; a difference of 0 or below is
		// hidden but its text is still set, for example "-2".
		if (reply_num >= 100)
			CircleMsgFragment.getReplyNumView(this.fragment).setText("99+");
		else
			CircleMsgFragment.getReplyNumView(this.fragment).setText(
					new StringBuilder(String.valueOf(reply_num)).toString());
		CircleMsgFragment.getAtNumView(this.fragment).setVisibility(
				at_num > 0 ? View.VISIBLE : View.INVISIBLE);
		if (at_num >= 100)
			CircleMsgFragment.getAtNumView(this.fragment).setText("99+");
		else
			CircleMsgFragment.getAtNumView(this.fragment).setText(
					new StringBuilder(String.valueOf(at_num)).toString());
		CircleMsgFragment.getPrisedNumView(this.fragment).setVisibility(
				dianzan_num > 0 ? View.VISIBLE : View.INVISIBLE);
		if (dianzan_num >= 100)
			CircleMsgFragment.getPrisedNumView(this.fragment).setText("99+");
		else
			CircleMsgFragment.getPrisedNumView(this.fragment)
					.setText(
							new StringBuilder(String.valueOf(dianzan_num))
									.toString());
	}
}
