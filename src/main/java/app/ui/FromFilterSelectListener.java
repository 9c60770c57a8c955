/*
 * Applies a chosen origin option: the origin view shows the option text, the value is stored
 * through setOrigin, and loadData reloads the list.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.SecondaryActivity;

/**
 * 房源来源筛选弹出框选项选择监听器。
 */
final class FromFilterSelectListener implements FilterPopupWindow.OptionSelectListener {
	
	final SecondaryFilterClickListener owner;
	
	FromFilterSelectListener(SecondaryFilterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onSelect(String value, String text, int position) {
		SecondaryActivity.getFromView(owner.activity).setText(text);
		SecondaryActivity.setOrigin(owner.activity, value);
		owner.activity.loadData();
	}
}
