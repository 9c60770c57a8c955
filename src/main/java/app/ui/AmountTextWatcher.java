/*
 * Watches an amount EditText on the recharge or pay screen. Every change posts message 0 to that
 * activity's handler, and afterTextChanged normalises the text.
 */
package app.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.mall.PayActivity;
import com.cn.selnevan.fragment.task.RechargeNewActivity;

public final class AmountTextWatcher implements TextWatcher {

    final Handler handler;

    public AmountTextWatcher(RechargeNewActivity activity) {
        this.handler = RechargeNewActivity.getHandler(activity);
    }

    public AmountTextWatcher(PayActivity activity) {
        this.handler = PayActivity.getHandler(activity);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Message 0 is the code RechargeHandler acts on to refresh the shown amount and the pay
        // button.
        handler.sendEmptyMessage(0);

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // len is taken before any edit. A lone "." is replaced by "0". Longer text with a dot
        // loses its last character when more than two decimals follow, so "1.234" becomes "1.23".
        // Text without a dot loses a leading zero, so "05" becomes "5".
        final String str = s.toString();
        int len = s.toString().length();

        if (len == 1 && str.equals(".")) {
            s.clear();
            s.append("0");
        }

        if (len > 1) {
            if (str.contains(".")) {
                if (str.substring(str.indexOf(".") + 1).length() > 2) {
                    s.delete(str.length() - 1, str.length());
                }
            } else {
                if (str.startsWith("0")) {
                    s.delete(0, 1);
                }
            }
        }
    }

}
