/*
 * Parses a coupon response into balance updates and a CouponBean for a ResultCallback. A top-level
 * success flag with a data object, plus data.status 0, gives status 0; a non-zero data.status
 * gives -1 with the server msg; any other text ends in onTextError. The coupon, if present, is
 * itself a JSON string nested inside data and is parsed a second time.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.bean.CouponBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券
 * 
 */
final class CouponCallback implements ApiClient.ProgressCallback {
    private final ResultCallback callback;

    CouponCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(text);

                boolean success = StringUtils.getBoolean(root, "success");
                String msg = StringUtils.getUrl(root, "msg");
                if (success && root.has("data")) {
                    JSONObject data = root.getJSONObject("data");
                    int status = StringUtils.getInt(data, "status");
                    // Only status 0 writes the shared MyApplication fields, so a refused request
                    // leaves the cached score and gold untouched.
                    if (status == 0) {
                        MyApplication.counter = StringUtils.getInt(data, "score");
                        MyApplication.zoomFactor = StringUtils.getDouble(data, "gold");

                        // Stays null when the coupon field is empty, so callers can get status 0
                        // with no item.
                        CouponBean rs = null;
                        String couponData = StringUtils.getUrl(data, "coupon");
                        if (StringUtils.isValid(couponData)) {
                            JSONObject couponJSON = NBSJSONObjectInstrumentation.init(couponData);
                            CouponBean coupon = new CouponBean();
                            rs = coupon;
                            coupon.startTime = StringUtils.getUrl(couponJSON, "startTime");
                            coupon.endTime = StringUtils.getUrl(couponJSON, "endTime");
                            if (couponJSON.has("bondNos")) {
                                JSONArray innerArray = couponJSON
                                        .getJSONArray("bondNos");
                                int length = innerArray.length();
                                for (int i = 0; i < length; i++) {
                                    // Each bond number becomes its own CouponBean in the parent's
                                    // children list.
                                    CouponBean innerCoupon = new CouponBean();
                                    coupon.children.add(innerCoupon);
                                    innerCoupon.couponId = innerArray.getString(i);
                                }
                            }
                        }

                        if (callback != null) {
                            callback.onResult(0, msg, rs);
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onResult(-1, msg, null);
                    }
                    return;
                }

                // A failed reply with a readable message passes that msg on with status -1.
                onTextError(null, msg);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        onTextError(null, null);
    }

    @Override
    public void onTextError(Throwable e, String strMsg) {
        if (null != callback) {
            callback.onResult(-1, strMsg, null);
        }
    }

}
