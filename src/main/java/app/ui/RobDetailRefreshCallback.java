/*
 * Stores count as the detail screen's buy count when code is 0. The enabled and number arguments
 * are ignored, and a failed or skipped status check leaves the count unchanged.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.cn.selnevan.fragment.rob.RobDetailWeb;

public final class RobDetailRefreshCallback implements RobApi.RobStatusCallback {
    final RobDetailWeb detailWeb;

    public RobDetailRefreshCallback(RobDetailWeb activity) {
        this.detailWeb = activity;
    }

    @SuppressLint({"NewApi"})
    @Override
    public final void onStatus(int code, boolean enabled, int count, int number) {
        if (code == 0) {
            RobDetailWeb.setBuyCount(this.detailWeb, count);
        }
    }
}
