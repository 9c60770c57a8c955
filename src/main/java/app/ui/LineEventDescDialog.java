/*
 * A cancellable dialog that shows one description text with a close button.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;

public final class LineEventDescDialog extends Dialog {
    Context context;
    /**
     * desc is public and is read only in onCreate, so a change made after the dialog was first
     * created does not reach the text view.
     */
    public String desc;

    public LineEventDescDialog(Context c, String desc) {
        super(c, R.style.dialog);
        this.context = c;
        this.desc = desc;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.lineeventdesc_dialog);
        View v = findViewById(R.id.item);
        ViewGroup.LayoutParams layoutparams = v.getLayoutParams();
        // The item view is set 50 dp narrower than ScreenUtils.maxWidth, and the params are
        // assigned back so the view picks up the new width.
        layoutparams.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 50.0F);
        v.setLayoutParams(layoutparams);
        TextView desctext = (TextView) findViewById(R.id.desc_tv);
        View desct = findViewById(R.id.btn_close);
        desct.setOnClickListener(new LineEventDescClickListener(this));
        desctext.setText(desc);
    }
}
