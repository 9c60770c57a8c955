/*
 * Applies a picked plate as the category of the listing being written: plateNumber goes to
 * setCategoryId and plateColor is shown in the class text. A null pick leaves the form unchanged.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;

public final class PlateSelectCallback implements PlatePicker.PlateCallback {
    final WriteSecondaryActivity activity;

    public PlateSelectCallback(WriteSecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlateSelected(NativePlateBean bean) {
        if (bean != null) {
            WriteSecondaryActivity.setCategoryId(activity, bean.plateNumber);
            WriteSecondaryActivity.getClassText(activity).setText(bean.plateColor);
        }
    }
}
