/*
 * Applies a chosen class option: the class view shows the option text, the option value becomes
 * the category id, and loadData reloads the list.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.SecondaryActivity;

/**
 * 分类筛选弹出框选项选择监听器。
 */
final class ClassFilterSelectListener implements FilterPopupWindow.OptionSelectListener {
	
	final SecondaryFilterClickListener owner;
	
	ClassFilterSelectListener(SecondaryFilterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onSelect(String value, String text, int position) {
		SecondaryActivity.getClassView(owner.activity).setText(text);
		SecondaryActivity.setCategoryId(owner.activity, value);
		owner.activity.loadData();
	}
}
