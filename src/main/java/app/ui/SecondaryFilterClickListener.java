/*
 * Opens the filter popup for whichever of the three filter views was clicked, anchored below the
 * line view and seeded with the current selection. The up arrow is set here first; each popup gets
 * a select listener that updates the view, stores the value and reloads, and a dismiss listener
 * that turns the arrow back down.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 筛选条件单击事件监听器。
 */
public final class SecondaryFilterClickListener implements View.OnClickListener {
	
	final SecondaryActivity activity;
	
	public SecondaryFilterClickListener(SecondaryActivity context) {
		this.activity = context;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The listener must only be attached to TextViews, or this cast throws.
		TextView tv = (TextView) v;
		AppUtils.setCompoundDrawable(activity, 2, tv, R.drawable.icon_arrow_up);
		switch (v.getId()) {
		case R.id.from_tv:
			// 房源来源
			FilterPopupWindow pw3 = new FilterPopupWindow(activity, SecondaryActivity.getOrigin(activity), activity.getResources().getStringArray(R.array.secondaryorigin), new FromFilterSelectListener(this));
			pw3.setOnDismissListener(new FromFilterDismissListener(this));
			pw3.showAsDropDown(SecondaryActivity.getLineView(activity));
			break;
		case R.id.price_tv:
			// 价格
			FilterPopupWindow pw2 = new FilterPopupWindow(activity, SecondaryActivity.getArea(activity), activity.getResources().getStringArray(R.array.secondary_price), new PriceFilterSelectListener(this));
			pw2.setOnDismissListener(new PriceFilterDismissListener(this));
			pw2.showAsDropDown(SecondaryActivity.getLineView(activity));
			break;
		case R.id.class_tv:
			// 分类
			ClassFilterPopupWindow pw1 = new ClassFilterPopupWindow(activity, SecondaryActivity.getCategoryId(activity), SecondaryActivity.plates, new ClassFilterSelectListener(this));
			pw1.setOnDismissListener(new ClassFilterDismissListener(this));
			pw1.showAsDropDown(SecondaryActivity.getLineView(activity));
		}
	}
}
