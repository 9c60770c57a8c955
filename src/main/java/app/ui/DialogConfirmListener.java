/*
 * Whichever button is pressed, starts BusinessApi's update for the stored url, giving it the
 * activity and the handler read from LifeServiceActivity; the which argument is not checked.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.LifeServiceActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
   final LifeServiceActivity activity;
   private final String url;

   public DialogConfirmListener(LifeServiceActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      BusinessApi.Holder.getInstance().startUpdate(this.activity, this.url, LifeServiceActivity.getHandler(this.activity));
   }
}
