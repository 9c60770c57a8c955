/*
 * Recomputes the order price when a check box toggles, pairing the new checked state with whether
 * the activity's send type is 1.
 */
package app.ui;

import android.widget.CompoundButton;

import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;

public final class ConfirmationCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    
    final ConfirmationOrderActivity activity;
    
    public ConfirmationCheckListener(ConfirmationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int sendType = ConfirmationOrderActivity.getSendType(activity);

        boolean isExpressSelected = (sendType == 1);
        // Argument order is the express flag first, then the checked state; PayResultCallback
        // calls the same method in that order.
        ConfirmationOrderActivity.refreshPriceFor(activity, isExpressSelected, isChecked);
    }

}
