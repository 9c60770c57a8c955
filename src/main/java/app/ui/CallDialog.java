package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The snatch screen's invite dialog: redeem a friend's invite code for free chances, or pick
 * friends to invite.
 */
public final class CallDialog extends Dialog {
    final Context context;
    ProgressDialog progressDialog;

    public CallDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.invotefriend_dialog);
        View itemView = findViewById(R.id.item);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 50.0F);
        itemView.setLayoutParams(params);
        EditText codeInput = (EditText) findViewById(R.id.invotephone_input);
        codeInput.setOnEditorActionListener(new SearchEditorActionListener(this, codeInput));
        findViewById(R.id.ok_btn).setOnClickListener(new SearchTextClickListener(this, codeInput));
        findViewById(R.id.callfriend_layout).setOnClickListener(new CallFriendClickListener(this));
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
    }

    /** Sends the typed invite code; LineCheckCallback shows the answer. */
    static void postCode(CallDialog dialog, String code) {
        if (!StringUtils.isValid(code.trim())) {
            ToastUtils.showCenteredToast(dialog.context, dialog.context.getString(R.string.empty_checkcode));
            return;
        }
        dialog.progressDialog = ProgressDialog.show(dialog.context, null, dialog.context.getString(R.string.searching));
        RobApi.RobApiHolder.getInstance().postCode(dialog.context, code.trim(), new LineCheckCallback(dialog));
    }
}
