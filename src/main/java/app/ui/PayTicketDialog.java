/*
 * A cancellable payment confirmation dialog that shows the amount due and offers OK and cancel;
 * only OK passes the click on to the caller's listener, after the dialog closes.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;

public final class PayTicketDialog extends Dialog {
    Context context;
    private String price;
    /**
     * May be null; PayTicketOkClickListener checks it before calling.
     */
    View.OnClickListener okListener;

    public PayTicketDialog(Context c, String price, View.OnClickListener okListener) {
        super(c, R.style.dialog);
        this.context = c;
        this.price = price;
        this.okListener = okListener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.paytiket_dialog);
        findViewById(R.id.dialogmain).getLayoutParams().width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 80.0F);
        TextView priceView = (TextView) findViewById(R.id.price_tv);
        // The label is the need_pay text, then the price string unchanged, then the unit text; 48
        // is only the builder's starting capacity and grows as needed.
        StringBuilder sb = new StringBuilder(48);
        sb.append(context.getString(R.string.need_pay));
        sb.append(price);
        sb.append(context.getString(R.string.unit_price));
        priceView.setText(sb.toString());
        View v1 = findViewById(R.id.ok_tv);
        v1.setOnClickListener(new PayTicketOkClickListener(this));
        View v2 = findViewById(R.id.cancel_tv);
        v2.setOnClickListener(new PayTicketCancelClickListener(this));
    }
}
