/*
 * Dialog button handler that opens the system location source settings screen for a result, which
 * returns to Welcome under request code 2011.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cn.selnevan.Welcome;

public final class LocationSettingsClickListener implements android.content.DialogInterface.OnClickListener {

	final Welcome activity;

    public LocationSettingsClickListener(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        activity.startActivityForResult(intent, 2011);
    }
}
