/*
 * Opens the dropdown filter for whichever rental screen label was tapped: origin, area, rent type
 * or price. Each popup starts from the activity's current value and is anchored below the
 * activity's line view. It is given a select callback that stores the choice and reloads, and a
 * dismiss listener that turns the arrow back down; both read the package-visible activity field.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.RentalActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class RentalFilterClickListener implements View.OnClickListener {
	public RentalFilterClickListener(RentalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        // Every view using this listener must be a TextView or the cast throws ClassCastException;
        // the arrow is turned up before any popup opens.
        final TextView textView = (TextView) v;
        AppUtils.setCompoundDrawable(activity, 2, textView, R.drawable.icon_arrow_up);
        int viewId = v.getId();
        // An id outside the four cases still gets the up arrow but opens no popup, so no dismiss
        // listener turns it back down.
        switch (viewId) {

            case R.id.from_tv: {
                FilterPopupWindow rooms = new FilterPopupWindow(activity, RentalActivity.getOrigin(activity), activity.getResources()
                        .getStringArray(R.array.origin), new OriginSelectCallback(this));
                rooms.setOnDismissListener(new OriginDismissListener(this));
                rooms.showAsDropDown(RentalActivity.getLineView(activity));
            }
                break;

            case R.id.area_tv: {
                // The area filter uses a different popup class and passes null where the other
                // filters pass a string array of options.
                ClassFilterPopupWindow area = new ClassFilterPopupWindow(activity, RentalActivity.getArea(activity), null, new AreaSelectCallback(this));
                area.setOnDismissListener(new AreaDismissListener(this));
                area.showAsDropDown(RentalActivity.getLineView(activity));
            }
                break;

            case R.id.mode_tv: {
                FilterPopupWindow popupWindow = new FilterPopupWindow(activity, RentalActivity.getRentType(activity), activity.getResources()
                        .getStringArray(R.array.rent_type), new RentTypeSelectCallback(this));
                popupWindow.setOnDismissListener(new RentTypeDismissListener(this));
                popupWindow.showAsDropDown(RentalActivity.getLineView(activity));
            }
                break;

            case R.id.price_tv: {
                FilterPopupWindow rooms = new FilterPopupWindow(activity, RentalActivity.getPrice(activity), activity.getResources()
                        .getStringArray(R.array.price), new PriceSelectCallback(this));
                rooms.setOnDismissListener(new PriceDismissListener(this));
                rooms.showAsDropDown(RentalActivity.getLineView(activity));
            }
                break;
        }
    }

    final RentalActivity activity;
}
