/*
 * Restores the down arrow on the rental screen's origin filter label when the origin popup closes,
 * reaching the activity through the click listener that opened that popup.
 */
package app.ui;

import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.RentalActivity;

final class OriginDismissListener implements PopupWindow.OnDismissListener {
	OriginDismissListener(RentalFilterClickListener listener) {
        filterListener = listener;
    }

    @Override
    public final void onDismiss() {
        AppUtils.setCompoundDrawable(filterListener.activity, 2,
                RentalActivity.getFromView(filterListener.activity), R.drawable.icon_arrow_down);
    }

    final RentalFilterClickListener filterListener;
}
