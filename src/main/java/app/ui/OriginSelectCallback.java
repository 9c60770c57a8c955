/*
 * Applies an origin picked in the filter popup: the origin label shows the option's text, the
 * activity stores the option's value, and the rental list is then reloaded with it.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.RentalActivity;

final class OriginSelectCallback implements FilterPopupWindow.OptionSelectListener {
	OriginSelectCallback(RentalFilterClickListener listener) {
        filterListener = listener;
    }

    @Override
    public final void onSelect(String value, String text, int position) {
        RentalActivity.getFromView(filterListener.activity).setText(text);
        RentalActivity.setOrigin(filterListener.activity, value);
        RentalActivity.loadDataFor(filterListener.activity);
    }

    final RentalFilterClickListener filterListener;
}
