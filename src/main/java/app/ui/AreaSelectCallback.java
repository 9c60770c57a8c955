/*
 * Applies an area picked in the filter popup: the label shows the option's text, the activity
 * stores the option's value, and the rental list is then reloaded with it.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.RentalActivity;

final class AreaSelectCallback implements FilterPopupWindow.OptionSelectListener {
	AreaSelectCallback(RentalFilterClickListener listener) {
        filterListener = listener;
    }

    @Override
    public final void onSelect(String value, String text, int position) {
        RentalActivity.getAreaView(filterListener.activity).setText(text);
        RentalActivity.setArea(filterListener.activity, value);
        RentalActivity.loadDataFor(filterListener.activity);
    }

    final RentalFilterClickListener filterListener;
}
