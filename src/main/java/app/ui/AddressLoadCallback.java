/*
 * Fills the order confirmation screen's address block from a looked-up UserAddressBean, or shows
 * the empty-address label when nothing usable came back. The activity's static accessors supply
 * the views, and validOrEmpty guards each address part.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;
import com.cn.selnevan.fragment.user.UserAddressBean;

/**
 * 地址回调
 *
 */
public final class AddressLoadCallback implements ResultCallback {
    final ConfirmationOrderActivity activity;
    
    public AddressLoadCallback(ConfirmationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String msg, Object posAddress) {
        // The cast runs before the finishing check, so a result that is not a UserAddressBean
        // throws even for a closed activity.
        UserAddressBean address = (UserAddressBean) posAddress;
        if (activity.isFinishing()) {
            // activity已经不存在了
            return;
        }

        // A missing province counts as no address at all; in that branch the name, phone and
        // address labels keep whatever text they had.
        if (address == null || !StringUtils.isValid(address.province)) {
            // 没查询到地址
            ConfirmationOrderActivity.getEmptyAddressTv(activity).setVisibility(View.VISIBLE);
        } else {
            // 查询到地址
            ConfirmationOrderActivity.getEmptyAddressTv(activity).setVisibility(View.GONE);
            ConfirmationOrderActivity.getNameTv(activity).setText(address.name);
            ConfirmationOrderActivity.getPhoneNumberTv(activity).setText(address.phone);
            // The parts are joined with no separator: province, city, area and address back to
            // back.
            ConfirmationOrderActivity.getAddressTv(activity).setText("" + ConfirmationOrderActivity.validOrEmpty(address.province)
                    + ConfirmationOrderActivity.validOrEmpty(address.city)
                    + ConfirmationOrderActivity.validOrEmpty(address.area)
                    + ConfirmationOrderActivity.validOrEmpty(address.address));
        }
    }

}
