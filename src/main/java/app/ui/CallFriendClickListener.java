/*
 * Opens CallFriendActivity with select_type set to multi when the dialog's button is tapped, then
 * closes the dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.circles.CallFriendActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CallFriendClickListener implements View.OnClickListener {
    final CallDialog dialog;
    CallFriendClickListener(CallDialog paramCallDialog) {
        this.dialog = paramCallDialog;
    }

    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        ((Activity) this.dialog.context).startActivityForResult(new Intent(this.dialog.context, CallFriendActivity.class).putExtra("select_type", "multi"), 3009);
        this.dialog.dismiss();
    }
}
