/*
 * Applies the free-status result to the main screen. The enabled flag is always applied, even on
 * failure, while the choice count and the free-number text change only when code is 0. The
 * checkFree fallback therefore disables the choice and leaves the text as it was.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.cn.selnevan.fragment.rob.RobMainActivity;

public final class RobMainStatsCallback implements RobApi.RobStatusCallback {
    final RobMainActivity activity;

    public RobMainStatsCallback(RobMainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi"})
    @Override
    public final void onStatus(int code, boolean enabled, int count, int number) {
        RobMainActivity.setChoiceEnabled(this.activity, enabled);
        if (code == 0) {
            RobMainActivity.setChoiceCount(this.activity, number);
            RobMainActivity.getFreeNumText(this.activity).setText(new StringBuilder(String.valueOf(count)).toString());
        }
    }
}
