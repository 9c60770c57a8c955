/*
 * Handles a click on one address row: it stores the captured position and bean as the adapter's
 * selection and asks the adapter to redraw, which moves the highlight in AddressAdapter.getView.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.user.UserAddressBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 地址项点击事件
final class AddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position; // 当前地址位置
	private final UserAddressBean address; // 当前地址数据

	AddressClickListener(AddressAdapter adapter, int position, UserAddressBean address) {
		this.adapter = adapter;
		this.position = position;
		this.address = address;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		adapter.selectedIndex = this.position;
		adapter.selectedAddress = address; // 记忆当前选中的地址
		// The redraw is required because selection styling is only applied while rows are bound.
		adapter.notifyDataSetChanged();
	}
}
