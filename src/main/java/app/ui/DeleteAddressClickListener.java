/*
 * Dialog button listener that deletes one address by its id through the activity once the user
 * confirms.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.user.MyAddressActivity;

public final class DeleteAddressClickListener implements DialogInterface.OnClickListener {

	public DeleteAddressClickListener(MyAddressActivity activity,
			String addressId) {
		super();
		this.activity = activity;
		this.addressId = addressId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The pressed button is ignored, so this listener should be attached only to the
		// confirming button.
		MyAddressActivity.deleteAddress(activity, addressId);
	}

	final MyAddressActivity activity;
	private final String addressId;
}
