/*
 * Listens to the positive button of the unfollow dialog: it calls ShopApi.updateFavorite with 0
 * and the shop id, and routes the result to a ShopUnfollowCallback holding the row position.
 */
package app.ui;

import android.content.DialogInterface;

final class ShopUnfollowDialogListener implements DialogInterface.OnClickListener {
	final ShopCollectAdapter adapter;
	private final String shopId;
	private final int position;

	ShopUnfollowDialogListener(ShopCollectAdapter a, String id, int pos) {
		this.adapter = a;
		this.shopId = id;
		this.position = pos;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShopApi.ShopApiHolder.getInstance().updateFavorite(adapter.context, 0, shopId, new ShopUnfollowCallback(this, position));
	}
}
