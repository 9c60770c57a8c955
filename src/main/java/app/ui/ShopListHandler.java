/*
 * Handles messages for the shop list: message 0 shows the fragment's empty view when its shop list
 * is null or empty and hides it otherwise. Unlike ProductListHandler, it does not pass messages to
 * the base Handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.selnevan.fragment.user.fragment.ShopListFragment;

public final class ShopListHandler extends Handler {
	final ShopListFragment fragment;

	public ShopListHandler(ShopListFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 显示空提示
			if (ShopListFragment.getShops(fragment) == null || ShopListFragment.getShops(fragment).isEmpty())
				ShopListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
			else
				ShopListFragment.getEmptyView(fragment).setVisibility(View.GONE);
			break;
		}
	}
}
