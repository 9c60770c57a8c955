package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.RobDetailWeb;

/**
 * Shows the gold balance on the snatch detail screen when MoneyFetcher reports it (-201).
 */
public final class DetailHandler extends Handler {
    final RobDetailWeb activity;

    public DetailHandler(RobDetailWeb activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == -201 && !activity.isFinishing()) {
            String s = String.valueOf(MyApplication.zoomFactor);
            if (s.endsWith(".0")) {
                s = s.substring(0, s.length() - 2);
            }
            RobDetailWeb.getIntegralText(activity).setText(s);
        }
        super.handleMessage(msg);
    }
}
