/*
 * Main-screen handler for code 0 messages that update the news and circle badges: arg1 becomes the
 * static circle count and arg2 the news count.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.path.MainFragmentActivity;

//处理消息 (更新小红点)
public final class MainMessageHandler extends Handler {
    final MainFragmentActivity activity;

    public MainMessageHandler(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                MainFragmentActivity.lastCircleCount = msg.arg1;

                int newsCount = activity.newsCount = msg.arg2;
                // The stored "newscount" acts as the already-seen count; with 3 seen and 5
                // reported, the badge shows, and with 5 and 5 it stays hidden.
                int savedCount = MyApplication.getIntPreference(activity,
                        "newscount");
                MainFragmentActivity.getNewsTab(activity).setBadgeVisible(savedCount < newsCount);

                // Runs after lastCircleCount is updated, so the circle badge is computed from the
                // new value.
                MainFragmentActivity.updateCircleBadge(activity);
                break;
        }
        super.handleMessage(msg);
    }
}
