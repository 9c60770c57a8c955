/*
 * Handles the unfollow result. Code 0 removes the shop at the captured position, redraws the list
 * and posts message 0 to the adapter's handler if one is set. Any other code shows msg, or a
 * fallback error text, as a toast.
 */
package app.ui;

import com.cn.selnevan.R;

final class ShopUnfollowCallback implements ResultCallback {
	final ShopUnfollowDialogListener listener;
	private final int position;

	ShopUnfollowCallback(ShopUnfollowDialogListener l, int position) {
		this.listener = l;
		this.position = position;
	}
	
	@Override
	public void onResult(int code, String msg, Object obj) {
		if (code == 0) {
			// The list must still hold the same order as when the dialog opened; List.remove(int)
			// throws if the position is out of range.
			listener.adapter.shops.remove(position);
			listener.adapter.notifyDataSetChanged();
			if (listener.adapter.handler != null) listener.adapter.handler.sendEmptyMessage(0);
		} else {
			ToastUtils.showToast(listener.adapter.context, StringUtils.isValid(msg) ? msg : listener.adapter.getString2(R.string.cancel_collect_error));
		}
	}
}
