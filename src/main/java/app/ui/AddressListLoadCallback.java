/*
 * Updates the address list screen when an address load returns. It closes the pull-to-refresh
 * header, marks the empty state only for a null or empty list, gives the list to the adapter with
 * its selection cleared, then redraws and ends loading.
 */
package app.ui;

import com.cn.selnevan.fragment.user.MyAddressActivity;
import com.cn.selnevan.fragment.user.UserAddressBean;

import java.util.ArrayList;

public final class AddressListLoadCallback implements
		ListCallback<UserAddressBean> {

	public AddressListLoadCallback(MyAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String info,
			ArrayList<UserAddressBean> addresses) {
		// The header and refresh state are reset before the list is checked, so a failed or empty
		// load still stops the spinner.
		MyAddressActivity.getAddressListView(activity).showHeader(false);
		MyAddressActivity.getAddressListView(activity).onRefreshComplete();

		// Both branches store the list. The empty state is true only for a missing or empty
		// list.
		if (addresses != null && !addresses.isEmpty()) {
			MyAddressActivity.setEmptyState(activity, false);
			MyAddressActivity.getAdapter(activity).addresses = addresses;
			AddressAdapter adapter = MyAddressActivity.getAdapter(activity);
			// An index of -1 with a null address means nothing is selected. Without this reset an
			// old index could point into the new list.
			adapter.selectedIndex = -1;
			adapter.selectedAddress = null;
			adapter.notifyDataSetChanged();
			activity.setLoading(false);
		} else {
			MyAddressActivity.setEmptyState(activity, true);
			MyAddressActivity.getAdapter(activity).addresses = addresses;
			AddressAdapter adapter = MyAddressActivity.getAdapter(activity);
			adapter.selectedIndex = -1;
			adapter.selectedAddress = null;
			adapter.notifyDataSetChanged();
			activity.setLoading(false);
		}
	}

	final MyAddressActivity activity;
}
