/*
 * Dialog button handler that saves "1" as the linedetailmodel preference when the given radio
 * button is checked at click time.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.cn.selnevan.application.MyApplication;

public final class CheckedLineDetailListener implements DialogInterface.OnClickListener {
	public CheckedLineDetailListener(MapPageHost host, RadioButton button, Activity activity) {
        owner = host;
        this.radioButton = button;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Which dialog button was pressed is not looked at, and an unchecked radio button leaves
        // the stored preference unchanged.
        if (this.radioButton.isChecked()) {
            MyApplication.putPreference(activity, "linedetailmodel", "1");
        }
    }

    private final RadioButton radioButton;
    private final Activity activity;
    final MapPageHost owner;
}
