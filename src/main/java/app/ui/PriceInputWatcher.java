/*
 * Normalizes the price field after each edit and signals the activity's handler on each text
 * change.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.line.RobLineActivity;

/**
 * 对价格输入框进行合法输入检测
 */
public final class PriceInputWatcher implements TextWatcher {
    final RobLineActivity activity;

    public PriceInputWatcher(RobLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String priceFont = editable.toString();
        int i = editable.toString().length();
        // An empty field or a lone "." becomes "0", so the field is never left empty.
        if (i == 0) {
            editable.clear();
            editable.append("0");
        } else if (i == 1 && priceFont.equals(".")) {
            editable.clear();
            editable.append("0");
        }
        // Changes to the Editable fire this watcher again, so each pass trims one character. With
        // more than two digits after the point the last character goes ("3.456" becomes "3.45"),
        // and without a point a leading zero is dropped ("05" becomes "5").
        if (i > 1) {
            if (priceFont.contains(".")) {
                if (priceFont.substring(priceFont.indexOf(".") + 1).length() > 2)
                    editable.delete(priceFont.length() - 1, priceFont.length());
            } else if (priceFont.startsWith("0"))
                editable.delete(0, 1);
        }
    }

    @Override
    public final void beforeTextChanged(
            CharSequence charsequence,
            int i,
            int j,
            int k
            ) {

    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Sends what 0, which RobLineHandler handles by updating the rob state.
        RobLineActivity.handler.sendEmptyMessage(0);
    }
}
