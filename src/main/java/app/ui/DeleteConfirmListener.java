package app.ui;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final int position;
	private final String id;
	final SecondaryAdapter adapter;

	DeleteConfirmListener(SecondaryAdapter adapter, int pos, String id) {
		this.adapter = adapter;
		position = pos;
		this.id = id;
	}

	/**
	 * Does nothing when no deleteListener is set. position is the row index captured when the row
	 * was bound.
	 */
	@Override
	public final void onClick(DialogInterface dlg, int which) {
		if(adapter.deleteListener != null) {
			adapter.deleteListener.onDelete(position, id);
		}
	}
}
