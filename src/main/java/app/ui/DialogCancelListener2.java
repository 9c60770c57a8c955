/*
 * Closes the AlarmSelectDialog without calling its listener, after reporting the click to
 * NBSEventTrace.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DialogCancelListener2 implements android.view.View.OnClickListener {
   final AlarmSelectDialog dialog;

   DialogCancelListener2(AlarmSelectDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      this.dialog.dismiss();
   }
}
