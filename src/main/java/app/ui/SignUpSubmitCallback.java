/*
 * Handles the sign-up submit result. It picks a toast text from returnCode. On success it stores
 * the submitted name and phone in static fields, sets RESULT_OK and closes the page.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.SignUpActivity;
import com.cn.selnevan.model.BusBaseBean;

/**
 * 提交报名结果。
 */
public final class SignUpSubmitCallback implements LineDataService.LineCallback {

    final SignUpActivity activity;
    private final String name;
    private final String phone;

    public SignUpSubmitCallback(SignUpActivity activity, String name, String phone) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public void onResult(int returnCode, String message, BusBaseBean data) {
        activity.setLoading(false);
        // Code 0 shows signup_ok and 1109 shows has_sign. 1112 shows the returned message if it is
        // valid, else signup_no. Any other code shows signup_no.
        Toast.makeText(activity, 0 == returnCode ? activity.getString(R.string.signup_ok) : 1109 == returnCode ? activity.getString(R.string.has_sign) : 1112 == returnCode ? message = StringUtils.isValid(message) ? message : activity.getString(R.string.signup_no) : activity.getString(R.string.signup_no), Toast.LENGTH_SHORT).show();
        if (returnCode == 0) {
            // These static values outlive this activity instance, and SignUpLoadCallback falls
            // back to them when no profile data loads.
            SignUpActivity.maleLabel = name;
            SignUpActivity.femaleLabel = phone;
            activity.setResult(SignUpActivity.RESULT_OK);
            activity.onBackPressed();
        }
    }
}
