/*
 * Wheel adapter that shows the AreaData province names with the country_layout item layout. Item
 * text and item count both come straight from that array.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.AbstractWheelTextAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;

public final class CountryWheelAdapter extends AbstractWheelTextAdapter {

	@Override
	protected final CharSequence getItemText(int index) {
		// The index must lie within the provinces array.
		return countries[index];
	}

	@Override
	public final int getItemCount() {
		return countries.length;
	}

	public CountryWheelAdapter(Context context) {
		super(context, R.layout.country_layout);
		// The array reference is stored, not copied, so later changes to AreaData.provinces show
		// here.
		countries = AreaData.provinces;
		init();
	}

	private String[] countries;

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		return super.getView(index, convertView, parent);
	}
}
