/*
 * Created per purchase by RobDetailPayCallback. It copies the two counts reported through
 * DialogHelper into the detail activity's result and remaining numbers.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.RobDetailWeb;

final class RobDetailStatsCallback implements DialogHelper.IntPairListener {
    final RobDetailPayCallback payCallback;

    RobDetailStatsCallback(RobDetailPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public final void onResult(int buyCount, int leftCount) {
        RobDetailWeb.setResultNumber(this.payCallback.detailWeb, buyCount);
        RobDetailWeb.setResultLeftNumber(this.payCallback.detailWeb, leftCount);
    }
}
