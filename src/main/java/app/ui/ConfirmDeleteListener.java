/*
 * Runs when the user confirms removal in the dialog from ProductAdapter.showRemoveDialog, and asks
 * ProductApi to post the goods action for that product.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ProductAdapter adapter;
    private final int position;
    private final String productId;

    ConfirmDeleteListener(ProductAdapter adapter, String productId, int position) {
        this.adapter = adapter;
        this.productId = productId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action code 0 is sent, and the row position travels with it so the result handler can
        // remove that row.
        ProductApi.InstanceHolder.getInstance().postGoodsAction(this.adapter.context, this.productId, 0, new DeleteResultHandler(this, this.position));
    }
}
