/*
 * Scrolls the list's inner GridView back to its first item; SecondaryListCallback posts it after
 * any result that is not load-more.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.SecondaryActivity;

/**
 * 列表回到顶部代码执行类。
 */
final class ScrollToTopRunnable2 implements Runnable {

	final SecondaryListCallback owner;

	ScrollToTopRunnable2(SecondaryListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		SecondaryActivity.getGridView(owner.activity).getRefreshableView().setSelection(0);
	}
}
