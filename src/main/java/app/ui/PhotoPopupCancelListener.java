/*
 * Cancel handler for PhotoPickPopup: it logs the click with NBSEventTrace and closes the popup
 * without reaching the caller's listener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 取消按钮监听
 * 
 *
 */
final class PhotoPopupCancelListener implements View.OnClickListener {

	final PhotoPickPopup popup;

	PhotoPopupCancelListener(PhotoPickPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		popup.dismiss();
	}
}
