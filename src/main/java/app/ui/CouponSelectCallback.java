/*
 * Ends the coupon request on the confirmation screen: hides the loading dialog, then hands status,
 * message and coupon to the result page.
 */
package app.ui;

import com.cn.selnevan.fragment.newmall.bean.CouponBean;
import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;

public final class CouponSelectCallback implements ResultCallback {
    final ConfirmationOrderActivity activity;
    
    public CouponSelectCallback(ConfirmationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String msg, Object item) {
        CouponBean coupon = (CouponBean) item;
        // Dismissed first so the dialog is gone whichever outcome the result page shows.
        ConfirmationOrderActivity.dismissDialog(activity, activity.loadingDialog);
        ConfirmationOrderActivity.openResultPage(activity, status, msg, coupon);
    }

}
