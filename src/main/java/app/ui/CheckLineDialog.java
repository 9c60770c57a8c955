/*
 * A cancellable dialog that shows a title and a message in two text views and closes when the OK
 * view is tapped, through CheckLineDialogClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;

public final class CheckLineDialog extends Dialog {
    Context context;
    private String title;
    private String message;

    public CheckLineDialog(Context c, String title, String msg) {
        super(c, R.style.dialog);
        this.context = c;
        this.title = title;
        this.message = msg;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and a tap outside the dialog both dismiss it, as well as the OK view.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.checkline_dialog);
        // The dialog body is set 100 dp narrower than ScreenUtils.maxWidth by editing its existing
        // layout params in place.
        findViewById(R.id.dialogmain).getLayoutParams().width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 100.0F);
        TextView t1text = (TextView) findViewById(R.id.checkline_result_tv);
        TextView t2text = (TextView) findViewById(R.id.resultmsg_tv);
        t1text.setText(title);
        t2text.setText(message);
        View vok = findViewById(R.id.ok_tv);
        vok.setOnClickListener(new CheckLineDialogClickListener(this));
    }
}
