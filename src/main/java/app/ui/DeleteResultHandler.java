/*
 * Applies the result of a goods removal to the list. On success it drops the row and tells the
 * adapter's handler; on failure it shows a message.
 */
package app.ui;

import com.cn.selnevan.R;

final class DeleteResultHandler implements ResultCallback {
    final ConfirmDeleteListener confirmDeleteListener;
    private final int position;

    DeleteResultHandler(ConfirmDeleteListener confirmDeleteListener, int position) {
        this.confirmDeleteListener = confirmDeleteListener;
        this.position = position;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        if (code == 0) {
            // The position was captured when the row was bound, so it matches the list only while
            // no other change has shifted the items.
            confirmDeleteListener.adapter.items.remove(this.position);
            confirmDeleteListener.adapter.notifyDataSetChanged();
            if (confirmDeleteListener.adapter.handler != null) {
                // Message 0 lets the screen that owns the handler react to the shorter list; with
                // no handler set, nothing is sent.
                confirmDeleteListener.adapter.handler.sendEmptyMessage(0);
            }
            return;
        }
        // A valid server message is shown; otherwise the cancel_collect_error text.
        ToastUtils.showToast(confirmDeleteListener.adapter.context, !StringUtils.isValid(message) ? confirmDeleteListener.adapter.getString2(R.string.cancel_collect_error) : message);
    }
}
