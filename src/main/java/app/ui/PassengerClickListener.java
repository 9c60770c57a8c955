/*
 * Handles a tap on a passenger row. When ScreenUtils.verboseEnabled is true, it opens
 * personal_main_activity with the user's phone field as current_userid. If that field is not valid
 * or equals one fixed value, a short noinfo toast shows and nothing opens.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PassengerClickListener implements View.OnClickListener {
   private final UserCenter user;
   final PassengerAdapter adapter;

   PassengerClickListener(PassengerAdapter adapter, UserCenter user) {
      this.adapter = adapter;
      this.user = user;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      if(ScreenUtils.verboseEnabled) {
         if(!StringUtils.isValid(this.user.phone) || "149/6UPgKaM=".equals(this.user.phone)) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.adapter.context, R.string.noinfo, 0).show();
            return;
         }

         Intent intent = (new Intent(this.adapter.context, personal_main_activity.class)).putExtra("current_userid", this.user.phone);
         this.adapter.context.startActivity(intent);
      } else {
         // When ScreenUtils.verboseEnabled is false, a login dialog appears in place of the
         // profile.
         MyApplication.showLoginDialog((Context)this.adapter.context);
      }

   }
}
