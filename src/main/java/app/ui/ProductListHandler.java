/*
 * Handles messages for the product list: message 0 shows the empty hint when the fragment's
 * product list is null or empty and hides it otherwise. ProductLoadCallback posts this message
 * after each load.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.selnevan.fragment.user.fragment.ProductListFragment;

public final class ProductListHandler extends Handler {
	final ProductListFragment fragment;

	public ProductListHandler(ProductListFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 显示空提示
			if (ProductListFragment.getProducts(fragment) == null || ProductListFragment.getProducts(fragment).isEmpty())
				ProductListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
			else
				ProductListFragment.getEmptyView(fragment).setVisibility(View.GONE);
			break;
		}
		// Every message is also passed to the base Handler.
		super.handleMessage(msg);
	}
}
