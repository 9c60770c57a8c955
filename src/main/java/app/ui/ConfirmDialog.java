package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Get-on alarm confirmation: OK runs the callback and closes, cancel, back or a tap outside only
 * closes.
 */
public final class ConfirmDialog extends Dialog {
    private final Context context;
    public ConfirmCallback callback;

    public ConfirmDialog(Context context, ConfirmCallback callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.upbusalarm_select_dialog);
        View itemView = findViewById(R.id.item);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 50.0F);
        itemView.setLayoutParams(params);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
