/*
 * Click handler in DynamicContentActivity: once the post bean is loaded, it either starts login or
 * opens personal_main_activity, passing the bean's userId as current_userid.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class PersonalCenterClickListener implements View.OnClickListener {
  final DynamicContentActivity activity;

  public PersonalCenterClickListener(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    NBSEventTrace.onClickEvent(v);
    // Clicks made before the detail load has set the bean do nothing.
    if (DynamicContentActivity.getDynamicBean(activity) != null) {
      // When ScreenUtils.verboseEnabled is false, startLoginForResult runs with request code 1000
      // instead of opening the profile.
      if (!ScreenUtils.verboseEnabled) {
        MyApplication.startLoginForResult(activity, 1000);
      } else {
        // The userId is read at click time, so it reflects the most recently loaded bean.
        activity.startActivity(new Intent(activity, personal_main_activity.class).putExtra("current_userid",
            DynamicContentActivity.getDynamicBean(activity).userId));
      }
    }
  }
}
