/*
 * Handles a tap on the Welcome screen's ad, unless AppConfig.iclickEnabled is set, in which case
 * it returns at once. A third-party ad takes priority. The tap halts the redirect countdown, sends
 * the ad's tracking request and records a visit when the advert id is valid. It then opens the
 * ad's click URL and title in ThirdAdWebviewActivity. Failing that, a bus ad with a non-blank
 * redirect URL halts the countdown and opens AdActivity. Both branches use request code 1010, and
 * with neither ad the tap does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.web.ThirdAdWebviewActivity;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class AdClickListener3 implements android.view.View.OnClickListener {

	final Welcome activity;

    public AdClickListener3(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(AppConfig.iclickEnabled)
            return;
        if(com.cn.selnevan.Welcome.getThirdAd(activity) != null) {
            com.cn.selnevan.Welcome.blockRedirect(activity);
            // Removing the pending CountdownTask from the same handler it reposts itself on stops
            // it from reaching proceedToNext while the ad is open.
            com.cn.selnevan.Welcome.getHandler(activity).removeCallbacks(com.cn.selnevan.Welcome.getCountdownTask(activity));
            if(activity.downloader == null)
                activity.downloader = new app.ui.InfoCache();
            InfoCache infoCache = activity.downloader;
            Welcome welcome = activity;
            String url = com.cn.selnevan.Welcome.getThirdAd(activity).trackUrl;
            String advertId = com.cn.selnevan.Welcome.getThirdAd(activity).advertId;
            (new ApiClient()).getWithUserAgent(url, new WebView(welcome).getSettings().getUserAgentString(), null);
            if(StringUtils.isValid(advertId)) {
                BondsService.InstanceHolder.getInstance().loadLocationInfo(welcome);
                ApiClient apiClient = new ApiClient();
                RequestParams params = new RequestParams();
                // Both imei and udid carry the same MyApplication.deviceId; visitstype is fixed at
                // 1.
                params.put("Advertid", advertId);
                params.put("imei", MyApplication.deviceId);
                params.put("udid", MyApplication.deviceId);
                params.put("visitstype", 1);
                apiClient.postWithParams(ApiUrls.advertVisitUrl, params, (ApiClient.TextCallback) null);
            }
            activity.startActivityForResult((new Intent(activity, ThirdAdWebviewActivity.class)).putExtra("url", com.cn.selnevan.Welcome.getThirdAd(activity).clickUrl).putExtra("title", com.cn.selnevan.Welcome.getThirdAd(activity).title), 1010);
        } else if(com.cn.selnevan.Welcome.getBusAd(activity) != null && com.cn.selnevan.Welcome.getBusAd(activity).advertRedirect != null && !"".equals(com.cn.selnevan.Welcome.getBusAd(activity).advertRedirect.trim())) {
            com.cn.selnevan.Welcome.blockRedirect(activity);
            com.cn.selnevan.Welcome.getHandler(activity).removeCallbacks(com.cn.selnevan.Welcome.getCountdownTask(activity));
            Intent intent = new Intent(activity, AdActivity.class);
            intent.putExtra("url", com.cn.selnevan.Welcome.getBusAd(activity).advertRedirect);
            intent.putExtra("type", "1");
            intent.putExtra("id", com.cn.selnevan.Welcome.getBusAd(activity).getAdId());
            activity.startActivityForResult(intent, 1010);
        }
    }
}
