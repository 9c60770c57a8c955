/*
 * Dialog button handler that calls CircleDynamicAdapter.deletePost with the post id and list
 * position captured at construction. The which argument is ignored, so any dialog button given
 * this listener starts the delete.
 */
package app.ui;

import android.content.DialogInterface;

final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final CircleDynamicAdapter owner;
    private final String postId;
    private final int position;

    DeleteConfirmListener2(final CircleDynamicAdapter owner, final String postId, final int position) {
        this.owner = owner;
        this.postId = postId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CircleDynamicAdapter.deletePost(this.owner, this.postId, this.position);
    }
}
