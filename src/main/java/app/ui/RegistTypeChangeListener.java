/*
 * Radio group listener for the registration type: the checked button becomes a type string stored
 * on RegistCommitActivity.
 */
package app.ui;

import android.widget.RadioGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.RegistCommitActivity;

public final class RegistTypeChangeListener implements
        RadioGroup.OnCheckedChangeListener {

    final RegistCommitActivity activity;

    public RegistTypeChangeListener(RegistCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        // The group's current selection is read instead of checkedId: radio0 maps to "1", radio1
        // to "2", and anything else, including no selection (-1), to "0".
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio0:
                RegistCommitActivity.setRegistType(activity, "1");
                break;
            case R.id.radio1:
                RegistCommitActivity.setRegistType(activity, "2");
                break;
            default:
                RegistCommitActivity.setRegistType(activity, "0");
                break;
        }
    }
}
