/*
 * Restores the down arrow on the rental screen's area filter label when the area popup closes,
 * reaching the activity through the click listener that opened that popup.
 */
package app.ui;

import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.RentalActivity;

final class AreaDismissListener implements PopupWindow.OnDismissListener {
	AreaDismissListener(RentalFilterClickListener listener) {
        filterListener = listener;
    }

    @Override
    public final void onDismiss() {
        AppUtils.setCompoundDrawable(filterListener.activity, 2,
                RentalActivity.getAreaView(filterListener.activity), R.drawable.icon_arrow_down);
    }

    final RentalFilterClickListener filterListener;
}
