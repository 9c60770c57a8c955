/*
 * Stores a picked province, city and district on the address editor and shows them together in its
 * area text view.
 */
package app.ui;

import com.cn.selnevan.fragment.user.EditAddressActivity;

public final class EditAddressAreaListener implements
		AreaWheelHelper.OnAreaSelectedListener {

	@Override
	public final void onAreaSelected(String province, String city,
			String distinct) {
		EditAddressActivity.setProvince(activity, province);
		EditAddressActivity.setCity(activity, city);
		EditAddressActivity.setArea(activity, distinct);
		// The parts are joined with single spaces, so "A", "B" and "C" give "A B C".
		String areaText = province + " " + city + " " + distinct;
		EditAddressActivity.getAreaTextView(activity).setText(areaText);
	}

	public EditAddressAreaListener(EditAddressActivity activity) {
		super();
		this.activity = activity;
	}

	final EditAddressActivity activity;
}
