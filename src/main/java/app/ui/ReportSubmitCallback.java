/*
 * Reports the outcome of submitting an error report. The loading indicator is hidden in every
 * case, then a toast shows the server message or a default text.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.report.ReportErr;

/**
 * 报错提交结果的回调接口实现类
 * 用于处理报错提交操作的结果回调
 */
public final class ReportSubmitCallback implements ResultCallback {
    final ReportErr report;

    public ReportSubmitCallback(ReportErr report) {
        this.report = report;
    }

    @Override
    public final void onResult(int resultCode, String resultMessage, Object resultData) {
        this.report.showLoading(false);
        if (resultCode == 0) {
            // 成功
            String displayMessage = !StringUtils.isValid(resultMessage) ? this.report.getString(R.string.reporterror_success) : resultMessage;
            ToastUtils.showToast(this.report, displayMessage);
            // Only on code 0 is the screen closed, by the same path as the back key; on failure
            // the user stays on the screen.
            this.report.onBackPressed();
        } else {
            String displayMessage = !StringUtils.isValid(resultMessage) ? this.report.getString(R.string.submit_no) : resultMessage;
            ToastUtils.showToast(this.report, displayMessage);
        }
    }
}
