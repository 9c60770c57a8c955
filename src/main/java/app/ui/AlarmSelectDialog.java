/*
 * Shows a cancelable alarm-choice dialog holding a radio group, a cancel button and an OK button.
 * DialogCancelListener2 handles cancel. DialogOkListener handles OK: it calls listener.onSelected
 * and then dismisses. A tap outside the dialog also closes it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cn.selnevan.R;

public final class AlarmSelectDialog extends Dialog {
   private Context context;
   public AlarmSelectDialog.AlarmSelectListener listener;

   public AlarmSelectDialog(Context context, AlarmSelectDialog.AlarmSelectListener listener) {
      super(context, R.style.dialog);
      this.context = context;
      this.listener = listener;
   }

   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setCancelable(true);
      this.setCanceledOnTouchOutside(true);
      this.setContentView(R.layout.downbusalarm_select_dialog);
      View itemView = this.findViewById(R.id.item);
      ViewGroup.LayoutParams params = itemView.getLayoutParams();
      // The item width is ScreenUtils.maxWidth less AppUtils.dipToPx(context, 50), which ties the
      // dialog's width to the screen rather than to the layout file.
      params.width = ScreenUtils.maxWidth - AppUtils.dipToPx(this.context, 50.0F);
      itemView.setLayoutParams(params);
      RadioGroup radioGroup = (RadioGroup)this.findViewById(R.id.selectalarm_layout);
      View button = this.findViewById(R.id.cancel_tv);
      button.setOnClickListener(new DialogCancelListener2(this));
      button = this.findViewById(R.id.ok_tv);
      button.setOnClickListener(new DialogOkListener(this, radioGroup));
   }

   public interface AlarmSelectListener {
      void onSelected();
   }
}
