/*
 * Shows a coupon order's detail on the coupon detail screen once loading ends: validity range,
 * payment time and the list of codes.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.newmall.bean.OrderDetailBean;
import com.cn.selnevan.fragment.newmall.model.CouponsDetailActivity;

/**
 * 优惠券详情回调
 *
 */
public final class CouponDetailCallback implements ResultCallback {
    final CouponsDetailActivity activity;
    
    public CouponDetailCallback(CouponsDetailActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onResult(int status, String msg, Object item) {
        OrderDetailBean detail = (OrderDetailBean) item;
        // Stored before the null check, so a failed load clears any earlier detail while the
        // content view stays as it was.
        activity.orderDetail = detail;
        activity.setLoading(false);
        
        if (null != detail) {
            CouponsDetailActivity.getContentView(activity).setVisibility(View.VISIBLE);
            // Builds the range as the deadline label, start time, the 'to' label, then end time.
            CouponsDetailActivity.getTimeTv(activity).setText(activity.getString(R.string.deathline_time) + detail.startTime + activity.getString(R.string.to) + detail.endTime);
            CouponsDetailActivity.getPaymentTimeTv(activity).setText(detail.payTime);
            CouponsDetailActivity.fillCoupons(activity, detail.codes);
        }
    }

}
