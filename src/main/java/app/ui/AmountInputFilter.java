/*
 * An InputFilter for the recharge amount field. Returning "" discards the typed text, null accepts
 * it unchanged, and a shorter subsequence keeps only the start of it.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.cn.selnevan.fragment.task.RechargeNewActivity;

/**
 * Limits typed amounts: no leading "0", at most ten characters already present, at most two
 * decimals.
 */
public final class AmountInputFilter implements InputFilter {

    final RechargeNewActivity activity;

    public AmountInputFilter(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(source.toString()) || ("0".equals(source.toString()) && dstart == 0)) {
            return "";
        }

        String destStr = dest.toString();
        if (destStr.length() > 9) {
            return "";
        }

        final String[] vals = destStr.split("\\.");
        if (vals.length > 1) {
            // offset is the number of decimals already present minus one. For dest "12.34" it is
            // 1, so subSequence(start, end - 1) drops a single typed character. "12.3" gives 0,
            // and "12." splits into one element, so both accept input.
            final int offset = vals[1].length() + 1 - 2 /* two decimal places*/;
            if (offset > 0) {
                return source.subSequence(start, end - offset);
            }
        }
        return null;
    }

}
