/*
 * One instance is built per row by CircleDynamicAdapter2.getView and holds that row's bean from
 * bind time. It launches through the adapter's context, so the adapter must keep a valid context
 * while rows are on screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * An avatar tap opens the poster's profile by userId. When ScreenUtils.verboseEnabled is false, it
 * opens the login screen instead.
 */
final class DynamicAvatarClickListener implements View.OnClickListener {
   private final CircleDynamicBean bean;
   final CircleDynamicAdapter2 adapter;

   DynamicAvatarClickListener(CircleDynamicAdapter2 adapter, CircleDynamicBean bean) {
      this.adapter = adapter;
      this.bean = bean;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      if(!ScreenUtils.verboseEnabled) {
         MyApplication.startLogin(this.adapter.context);
      } else {
         // The profile screen gets the user id under current_userid, the same key that onTextClick
         // and PassengerClickListener use.
         Intent intent = (new Intent(this.adapter.context, personal_main_activity.class)).putExtra("current_userid", this.bean.userId);
         this.adapter.context.startActivity(intent);
      }

   }
}
