/*
 * Balance-fetch callback for LifeMarketFragment. On success it writes the coin and integral
 * figures held in MyApplication into the fragment's two labels, and the result message is not
 * displayed.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;

final class LifeMarketCoinListener implements BalanceApi.BalanceCallback {
    final LifeMarketHandler holder;

    LifeMarketCoinListener(LifeMarketHandler handler) {
        holder = handler;
    }

    @Override
    public final void onResult(int code, String message) {
        // A nonzero code, or either label being absent, leaves both labels unchanged.
        if (code != 0 || LifeMarketFragment.getGoldNumberTv(holder.fragment) == null || LifeMarketFragment.getIntegralNumberTv(holder.fragment) == null) {
            return;
        }
        // The values come from MyApplication fields rather than from the callback arguments,
        // joined to the unit text with two spaces.
        LifeMarketFragment.getGoldNumberTv(holder.fragment).setText(holder.fragment.getString(R.string.unit_coin) + "  " + MyApplication.zoomFactor);
        LifeMarketFragment.getIntegralNumberTv(holder.fragment).setText(holder.fragment.getString(R.string.unit_intrgal) + "  " + MyApplication.counter);
    }
}
