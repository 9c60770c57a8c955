/*
 * When a row's delete panel is tapped, asks for confirmation in an alert dialog and hands the
 * confirmed delete to DeleteConfirmListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.privateletter.PrivateLetterModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DeleteClickListener2 implements View.OnClickListener {
    private final int position;
    private final PrivateLetterModel model;
    final PrivateLetterAdapter adapter;

    DeleteClickListener2(PrivateLetterAdapter adapter, PrivateLetterModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The confirm listener receives the clicked view, the row's senderName (the list_id value
        // from the parser) and its position. The negative button has no listener, so it only
        // closes the dialog.
        new AlertDialog.Builder(this.adapter.context).setMessage("确定要删除选中内容吗?").setIcon(
            17301543).setTitle(R.string.prompt).setPositiveButton(R.string.ok,
            new DeleteConfirmListener(this.adapter, v, this.model.senderName, this.position)).setNegativeButton(R.string.no,
            null).show();
    }
}
