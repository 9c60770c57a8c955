/*
 * Handles the OK button of AlarmSelectDialog. With a listener set, it reads the checked radio
 * button's tag, calls onSelected and dismisses. With no listener, the tap does nothing and the
 * dialog stays open.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DialogOkListener implements android.view.View.OnClickListener {
   private final RadioGroup radioGroup;
   final AlarmSelectDialog dialog;

   DialogOkListener(AlarmSelectDialog dialog, RadioGroup radioGroup) {
      this.dialog = dialog;
      this.radioGroup = radioGroup;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      if(this.dialog.listener != null) {
         // A button must be checked and its tag must be numeric text, because findViewById and
         // Integer.parseInt both run on it before onSelected is called.
         View checkedView = this.dialog.findViewById(this.radioGroup.getCheckedRadioButtonId());
         AlarmSelectDialog.AlarmSelectListener selectListener = this.dialog.listener;
         // the parsed tag is not passed on; only the parse itself runs
         Integer.parseInt(checkedView.getTag().toString());
         selectListener.onSelected();
         this.dialog.dismiss();
      }

   }
}
