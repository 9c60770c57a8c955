/*
 * Turns the class filter view's arrow back to icon_arrow_down when its popup closes, undoing the
 * icon_arrow_up set by SecondaryFilterClickListener on opening.
 */
package app.ui;

import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.SecondaryActivity;

/**
 * 分类筛选弹出框关闭监听器。
 */
final class ClassFilterDismissListener implements PopupWindow.OnDismissListener {
	
	final SecondaryFilterClickListener owner;
	
	ClassFilterDismissListener(SecondaryFilterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		AppUtils.setCompoundDrawable(owner.activity, 2, SecondaryActivity.getClassView(owner.activity), R.drawable.icon_arrow_down);
	}
}
