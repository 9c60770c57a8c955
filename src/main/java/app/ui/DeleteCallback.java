/*
 * Completes a conversation delete. On success it drops the row at the captured index from the
 * adapter's list and redraws; on failure it shows a toast.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;

final class DeleteCallback implements ApiClient.TextCallback {
    final PrivateLetterAdapter adapter;
    private final int position;

    DeleteCallback(PrivateLetterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onText(String responseText) {
        // The index is the one captured when the row was bound, and the response text is not read.
        this.adapter.privateLetters.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onTextError(Throwable throwable, String errorMessage) {
        Toast.makeText(this.adapter.context, R.string.delete_no, Toast.LENGTH_SHORT).show();
    }
}
