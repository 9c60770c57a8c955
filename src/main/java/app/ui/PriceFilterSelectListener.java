/*
 * Applies a chosen price option: the price view shows the option text, the value is stored through
 * setArea, and loadData reloads the list.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.SecondaryActivity;

/**
 * 价格筛选弹出框选项选择监听器。
 */
final class PriceFilterSelectListener implements FilterPopupWindow.OptionSelectListener {
	
	final SecondaryFilterClickListener owner;
	
	PriceFilterSelectListener(SecondaryFilterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onSelect(String value, String text, int position) {
		SecondaryActivity.getPriceView(owner.activity).setText(text);
		SecondaryActivity.setArea(owner.activity, value);
		owner.activity.loadData();
	}
}
