/*
 * Balance-fetch callback started by LifeMarketFragment2Handler for message 0. On success it writes
 * the coin and integral figures held in MyApplication into LifeMarketFragment_2's two labels, and
 * the result message is not displayed.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

final class LifeMarketFragment2CoinListener implements BalanceApi.BalanceCallback {
    final LifeMarketFragment2Handler handler;

    LifeMarketFragment2CoinListener(LifeMarketFragment2Handler lifeMarketFragment2Handler) {
        handler = lifeMarketFragment2Handler;
    }

    @Override
    public final void onResult(int code, String message) {
        // A nonzero code, or either label being absent, leaves both labels unchanged.
        if (code != 0 || LifeMarketFragment_2.getGoldNumberTv(handler.fragment) == null || LifeMarketFragment_2.getIntegralNumberTv(handler.fragment) == null) {
            return;
        }
        // The values are read from MyApplication fields rather than from the callback arguments,
        // and each is joined to its unit text with two spaces.
        LifeMarketFragment_2.getGoldNumberTv(handler.fragment).setText(handler.fragment.getString(R.string.unit_coin) + "  " + MyApplication.zoomFactor);
        LifeMarketFragment_2.getIntegralNumberTv(handler.fragment).setText(handler.fragment.getString(R.string.unit_intrgal) + "  " + MyApplication.counter);
    }
}
