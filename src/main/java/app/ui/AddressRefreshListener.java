/*
 * Pull-to-refresh listener for the address list. Each pull hands off to the activity's
 * refreshAddressList, which a successful delete also calls.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.user.MyAddressActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class AddressRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	public AddressRefreshListener(MyAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The refresh view argument is ignored; the activity alone decides what to reload.
		MyAddressActivity.refreshAddressList(activity);
	}

	final MyAddressActivity activity;
}
