package app.ui;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchTextClickListener implements View.OnClickListener {
    final CallDialog dialog;

    private final EditText text;

    SearchTextClickListener(CallDialog paramCallDialog, EditText paramEditText) {
        this.dialog = paramCallDialog;
        this.text = paramEditText;
    }

    /**
     * The search button passes the current field text to CallDialog.postCode. That text is
     * untrimmed and may be empty.
     */
    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        CallDialog.postCode(this.dialog, this.text.getText().toString());
    }
}
