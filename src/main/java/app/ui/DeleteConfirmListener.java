/*
 * Which constructor is used decides what a confirmed delete does. The SecondaryAdapter form
 * forwards position and id to the adapter's deleteListener. The PrivateLetterAdapter form hides
 * the row and sends a delete request for the thread. Each constructor sets the other form's fields
 * to null.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.cn.selnevan.application.MyApplication;

/**
 * Confirms a delete: a second-hand listing row (SecondaryAdapter) or a private-letter thread
 * (PrivateLetterAdapter), by the constructor used.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final int position;
	private final String id;
	final SecondaryAdapter adapter;
    private final String listId;
    private final View itemView;
    final PrivateLetterAdapter letterAdapter;

	DeleteConfirmListener(SecondaryAdapter adapter, int pos, String id) {
		this.adapter = adapter;
		position = pos;
		this.id = id;
		this.letterAdapter = null;
		this.itemView = null;
		this.listId = null;
	}

    DeleteConfirmListener(PrivateLetterAdapter adapter, View itemView, String listId, int position) {
        this.letterAdapter = adapter;
        this.itemView = itemView;
        this.listId = listId;
        this.position = position;
        this.adapter = null;
        this.id = null;
    }

	@Override
	public final void onClick(DialogInterface dlg, int which) {
		// letterAdapter is non-null only after the letter constructor, so past this check adapter
		// is the one that was set.
		if (letterAdapter != null) {
			deleteLetter();
			return;
		}
		if(adapter.deleteListener != null) {
			adapter.deleteListener.onDelete(position, id);
		}
	}

    private void deleteLetter() {
        // The row is hidden before the request is sent, without waiting for the server's answer.
        this.itemView.setVisibility(View.GONE);
        // Created lazily on the adapter and reused by later deletes from that adapter.
        if (this.letterAdapter.requestHolder == null) {
            this.letterAdapter.requestHolder = new PrivateLetterListHolder();
        }
        // Appends list_id and mid as "&" parameters to delAllMessageUrl, then the hashPairWithKey
        // result for the user id and "delAllMessage". The reply passes through ResponseCodeHandler
        // to a DeleteCallback for this position.
        new ApiClient().getWithUserAgent(new StringBuilder(String.valueOf(ApiEndpoints.delAllMessageUrl)).append("&list_id=").append(this.listId).append(
            "&mid=").append(MyApplication.userCenter.userId).append(
            MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.userId), "delAllMessage")).toString(), (String) null,
            new ResponseCodeHandler(this.letterAdapter.requestHolder, new DeleteCallback(this.letterAdapter, this.position)));
    }
}
