/*
 * Sets the landlord identity from the type fixed at construction, switching the from layout's
 * background and the stored origin together.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteRentPersonActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 房东身份单击事件监听器。
 */
public final class RentPersonTypeClickListener implements View.OnClickListener {

	final WriteRentPersonActivity activity;
	private final int type;

	public RentPersonTypeClickListener(WriteRentPersonActivity context, int type) {
		this.activity = context;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Type 0 gives img_house_bisness and origin "1"; any other type, such as 1, gives
		// img_house_person and origin "0".
		WriteRentPersonActivity.getFromLayout(activity).setBackgroundResource(type == 0 ? R.drawable.img_house_bisness : R.drawable.img_house_person);
		WriteRentPersonActivity.setOrigin(activity, type == 0 ? "1" : "0");
	}
}
