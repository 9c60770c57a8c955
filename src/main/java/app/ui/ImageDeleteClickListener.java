/*
 * Delete-button click handler for one ImageGridAdapter cell; it passes the position captured at
 * bind time to the adapter's deleteListener, and does nothing when no listener is set.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ImageDeleteClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private final int position;

	ImageDeleteClickListener(ImageGridAdapter paramImageGridAdapter,
			int paramInt) {
		this.adapter = paramImageGridAdapter;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if (this.adapter.deleteListener != null)
			this.adapter.deleteListener.onDelete(this.position);
	}
}
