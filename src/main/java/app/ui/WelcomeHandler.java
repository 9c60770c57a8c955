/*
 * Handles the Welcome screen's messages. Code -1 sets the progress bar by network type and loads
 * the start image, and 602, sent by AdLoadCallbackImpl on the launch-ad path, shows the launch ad.
 * Other codes are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.Welcome;

public final class WelcomeHandler extends Handler {

	final Welcome activity;

    public WelcomeHandler(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case -1:
                // Network type 2 hides the bar (8, View.GONE); any other type shows it (0,
                // View.VISIBLE).
                if(NetworkUtils.getInstance().getNetworkType(activity) == 2)
                    com.cn.selnevan.Welcome.getProgressBar(activity).setVisibility(8);
                else
                    com.cn.selnevan.Welcome.getProgressBar(activity).setVisibility(0);
				
                com.cn.selnevan.Welcome.loadStartImage(activity);
			break;
			case 602:
				com.cn.selnevan.Welcome.showLaunchAd(activity);
			break;
        }
    }
}
