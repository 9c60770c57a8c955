/*
 * Receives AdManager2's outcome for the launch ad. A failure hides the pass ad view (4,
 * View.INVISIBLE) and shows the image layout with the bus ad's advertPic. It then saves that URL
 * as "startimage" and calls onVersionReady with true. Finishing releases the ad manager and
 * proceeds, as the skip button does.
 */
package app.ui;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.application.MyApplication;

public final class WelcomeSplashListener implements app.ui.AdManager2.AdCallback {

	final Welcome activity;

    public WelcomeSplashListener(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void onFail() {
        com.cn.selnevan.Welcome.getPassAdView(activity).setVisibility(4);
        com.cn.selnevan.Welcome.getImageLayout(activity).setVisibility(0);
        com.cn.selnevan.Welcome.getImageLoader(activity).displayImage(com.cn.selnevan.Welcome.getBusAd(activity).advertPic, com.cn.selnevan.Welcome.getWelcomeImage(activity), com.cn.selnevan.Welcome.getImageOptions(activity));
        MyApplication.putPreference(activity, "startimage", com.cn.selnevan.Welcome.getBusAd(activity).advertPic);
        com.cn.selnevan.Welcome.onVersionReady(activity, true);
    }

    @Override
    public final void onFinish() {
        AdManager2 adManager = com.cn.selnevan.Welcome.getAdManager(activity);
        com.cn.selnevan.Welcome.getAdManager(activity);
        adManager.release();
        com.cn.selnevan.Welcome.proceedToNext(activity);
    }
}
