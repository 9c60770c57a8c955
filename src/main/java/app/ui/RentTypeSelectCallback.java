/*
 * Applies a rent type picked in the filter popup: the mode label shows the option's text, the
 * activity stores the option's value, and the rental list is then reloaded with it.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.RentalActivity;

final class RentTypeSelectCallback implements FilterPopupWindow.OptionSelectListener {
	RentTypeSelectCallback(RentalFilterClickListener listener) {
        filterListener = listener;
    }

    @Override
    public final void onSelect(String value, String text, int position) {
        RentalActivity.getModeView(filterListener.activity).setText(text);
        RentalActivity.setRentType(filterListener.activity, value);
        RentalActivity.loadDataFor(filterListener.activity);
    }

    final RentalFilterClickListener filterListener;
}
