/*
 * Applies a picked plate to the listing form in WriteSecondaryActivity. plateNumber goes to
 * setDistrictId and routeName to setPlateId. The area text shows plateColor and startStation
 * joined by a space. A null pick is ignored.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;

public final class PlateDetailSelectCallback implements PlatePicker.PlateCallback {
    final WriteSecondaryActivity activity;

    public PlateDetailSelectCallback(WriteSecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlateSelected(NativePlateBean bean) {
        if (bean != null) {
            WriteSecondaryActivity.setDistrictId(activity, bean.plateNumber);
            WriteSecondaryActivity.setPlateId(activity, bean.routeName);
            // String.valueOf turns a null plateColor into the text "null" instead of throwing.
            WriteSecondaryActivity.getAreaText(activity).setText(new StringBuilder(String.valueOf(bean.plateColor))
                    .append(" ").append(bean.startStation).toString());
        }
    }
}
