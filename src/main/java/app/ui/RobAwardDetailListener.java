package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.rob.MyRobAwardActivity;
import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the detail page of the snatch shown on my records screen.
 */
public final class RobAwardDetailListener implements View.OnClickListener {
    final MyRobAwardActivity activity;

    public RobAwardDetailListener(MyRobAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startActivity(new Intent(activity, RobDetailWeb.class).putExtra("data",
                MyRobAwardActivity.getRobBean(activity)));
    }
}
