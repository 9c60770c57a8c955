/*
 * Applies a price picked in the filter popup: the price label shows the option's text, the
 * activity stores the option's value, and the rental list is then reloaded with it.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.RentalActivity;

final class PriceSelectCallback implements FilterPopupWindow.OptionSelectListener {
	PriceSelectCallback(RentalFilterClickListener listener) {
        filterListener = listener;
    }

    @Override
    public final void onSelect(String value, String text, int position) {
        RentalActivity.getPriceView(filterListener.activity).setText(text);
        RentalActivity.setPrice(filterListener.activity, value);
        RentalActivity.loadDataFor(filterListener.activity);
    }

    final RentalFilterClickListener filterListener;
}
