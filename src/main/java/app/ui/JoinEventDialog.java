/*
 * Confirmation dialog shown before joining an event that costs coins or points. It compares the
 * price with the user's balance in MyApplication, using zoomFactor for coins and counter for
 * anything else. The join button shows only when that balance covers the price, and the dialog
 * also prints a prompt and both balances. Confirming dismisses the dialog and calls
 * JoinConfirmListener; cancelling or touching outside only closes it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.view.ShapeLinearlayout;
import com.cn.selnevan.fragment.view.StatelistButton;

public final class JoinEventDialog extends Dialog {
    private View divider;
    private TextView coinPromptView;
    private TextView nowCoinView;
    private StatelistButton cancelButton;
    public JoinConfirmListener listener;
    private StatelistButton joinButton;
    private String price;
    String unit;
    private ShapeLinearlayout container;
    private Context context;

    /**
     * price is read as a numeric string, and unit is display text compared against the coin unit
     * string.
     */
    public JoinEventDialog(final Context context, final JoinConfirmListener listener, final String price, final String unit) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.price = price;
        this.unit = unit;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joinevents_dialog_layout);
        setCanceledOnTouchOutside(true);
        container = (ShapeLinearlayout) findViewById(R.id.dialog_layout);
        container.applyShape(Color.WHITE, 8f, 0, Color.WHITE);
        final ViewGroup.LayoutParams params = container.getLayoutParams();
        // The dialog is the screen width minus 50 dp wide.
        params.width = DeviceInfo.screenWidth - AppUtils.dipToPx(context, 50f);
        container.setLayoutParams(params);

        divider = findViewById(R.id.line);
        cancelButton = (StatelistButton) findViewById(R.id.cancel_button);
        joinButton = (StatelistButton) findViewById(R.id.join_button);
        cancelButton.setNormalShape().setPressedColor(context.getResources().getColor(R.color.green_1)).applyStateList();
        joinButton.setNormalShape().setPressedColor(context.getResources().getColor(R.color.green_1)).applyStateList();

        // A price that fails StringUtils.isValid counts as 0, so the join button shows. A
        // non-numeric string makes parseDouble throw NumberFormatException.
        double needPrice = 0;
        if (StringUtils.isValid(price)) {
            needPrice = Double.parseDouble(price);
        }
        final String dispUnit = unit;
        String promptMessage = price + dispUnit;
        // A unit equal to the coin string is checked against zoomFactor, and any other unit
        // against counter. For example, price 50 with counter 30 hides the join button and divider
        // and adds the not-enough suffix with the unit.
        if (context.getString(R.string.unit_coin).equals(dispUnit)) {
            joinButton.setVisibility(needPrice <= MyApplication.zoomFactor ? View.VISIBLE : View.GONE);
            divider.setVisibility(needPrice <= MyApplication.zoomFactor ? View.VISIBLE : View.GONE);
            promptMessage += needPrice <= MyApplication.zoomFactor ? context.getString(R.string.coinprompt_suffix) : context
                    .getString(R.string.coinprompt_suffix2) + dispUnit + context.getString(R.string.coinprompt_suffix3);
        } else {
            joinButton.setVisibility(needPrice <= MyApplication.counter ? View.VISIBLE : View.GONE);
            divider.setVisibility(needPrice <= MyApplication.counter ? View.VISIBLE : View.GONE);
            promptMessage += needPrice <= MyApplication.counter ? context.getString(R.string.coinprompt_suffix) : context
                    .getString(R.string.coinprompt_suffix2) + dispUnit + context.getString(R.string.coinprompt_suffix3);
        }

        coinPromptView = (TextView) findViewById(R.id.coinpromt_textview);
        nowCoinView = (TextView) findViewById(R.id.nowcoin_textview);
        // Both balances are shown on two lines, whichever unit applies.
        coinPromptView.setText(context.getString(R.string.coinprompt_prefix) + promptMessage);
        nowCoinView.setText(context.getString(R.string.nowcoin_prompt) + MyApplication.zoomFactor + "\n"
                + context.getString(R.string.nowintegral_prompt) + MyApplication.counter);

        cancelButton.setOnClickListener(new JoinDialogCancelListener(this));
        joinButton.setOnClickListener(new JoinDialogConfirmListener(this));
    }

    /**
     * Called after the join button has dismissed the dialog.
     */
    public interface JoinConfirmListener {
        void onConfirm();
    }
}
