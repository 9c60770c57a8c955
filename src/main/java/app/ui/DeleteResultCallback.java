/*
 * Receives the outcome of a post delete request for one list position of a CircleDynamicAdapter,
 * then updates that adapter's list and shows a short toast.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;

final class DeleteResultCallback implements BusApiClient.DeleteCallback {
    final CircleDynamicAdapter owner;
    private final int position;

    DeleteResultCallback(final CircleDynamicAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onResult(int result, String message) {
        // A result of 0 counts as success: the item at the position captured at construction is
        // removed and the list is redrawn.
        if (result == 0) {
            this.owner.items.remove(this.position);
            this.owner.notifyDataSetChanged();
            Toast.makeText(this.owner.context, R.string.delete_ok, 0).show();
            return;
        }
        // Any other result shows the server message, or delete_no when StringUtils.isValid rejects
        // that message.
        Toast.makeText(this.owner.context,  !StringUtils.isValid(message) ? this.owner.getString2(R.string.delete_no) : message, 0).show();
    }
}
