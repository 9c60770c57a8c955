// Stand-in for the UnionPay payment plug-in's UPPayAssistEx. No payment service is reached:
// startPayByJAR opens the given pay activity (com.unionpay.uppay.PayActivity) for a result, and that
// activity answers "pay_result" = "cancel" (unpaid). Only a test's own call to setPayResult can make
// it answer anything else ("success", "fail" ...).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code of the pay activity's result. */
    public static final int REQUEST_CODE = 10;

    private static String payResult = "cancel";

    /**
     * For tests: the pay_result that the next payments answer.
     */
    public static void setPayResult(String result) {
        payResult = result;
    }

    public static String getPayResult() {
        return payResult;
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
