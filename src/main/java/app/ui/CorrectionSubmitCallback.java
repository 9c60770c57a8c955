/*
 * Handles the result of a ReportLineErrorCorrection submission. It hides that screen's loading
 * indicator, then toasts the server message or a default text. On success (code 0) it also leaves
 * the screen.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.report.ReportLineErrorCorrection;

public final class CorrectionSubmitCallback implements
		ResultCallback {
	final ReportLineErrorCorrection correction;

	public CorrectionSubmitCallback(ReportLineErrorCorrection correction) {
		this.correction = correction;
	}

	@Override
	public final void onResult(int code, String message, Object data) {
                // Loading is hidden before either branch, so it also clears on failure.
                this.correction.showLoading(false);
		if (code==0){
                        String msg = StringUtils.isValid(message)?message:this.correction.getString(R.string.reporterror_success);
                        ToastUtils.showToast(this.correction,msg);
                        
                        this.correction.onBackPressed();
                } else {
                        String msg = StringUtils.isValid(message)?message:this.correction.getString(R.string.submit_no);
                        ToastUtils.showToast(this.correction,msg);
                }
	}
}
