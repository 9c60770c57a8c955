package com.pingan.pinganwifi.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The WiFi page's confirm dialog: title, message, and up to two buttons.
 */
public class CustomDialog {

	private CustomDialog() {
	}

	public static class Builder {

		private final Context context;
		private String title;
		private String message;
		private boolean touchOutsideClose = true;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTouchOutsideClose(boolean close) {
			this.touchOutsideClose = close;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public Dialog create() {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			if (title != null) {
				b.setTitle(title);
			}
			if (message != null) {
				b.setMessage(message);
			}
			if (positiveText != null) {
				b.setPositiveButton(positiveText, positiveListener);
			}
			if (negativeText != null) {
				b.setNegativeButton(negativeText, negativeListener);
			}
			AlertDialog dialog = b.create();
			dialog.setCanceledOnTouchOutside(touchOutsideClose);
			return dialog;
		}
	}
}
