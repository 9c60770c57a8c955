/*
 * Applies the startup configuration reply. It sets the feature flags in AppConfig, optionally
 * rebuilds every base URL, starts the ad-config request answered by HzSwitchCallback, and fills a
 * BusAdBean with ad, update-counter and version data plus the static share texts in
 * ShareContentBean. Several values arrive as JSON strings nested inside the reply and are parsed a
 * second time. The finished bean goes to the BusAdCallback; a null object, a request failure or
 * any exception while parsing gives the callback null instead, and static fields changed before an
 * exception keep their new values.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.ShareContentBean;
import com.cn.selnevan.util.update.VersionInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class AppConfigCallback implements ApiClient.JsonCallback {
    final AppConfig config;

    private final Context context;
    private final AppConfig.BusAdCallback callback;

    public AppConfigCallback(AppConfig config, Context ctx, AppConfig.BusAdCallback callback) {
        this.config = config;
        context = ctx;
        this.callback = callback;
    }

    @Override // app.ui.ApiClient.JsonCallback
    public final void onJson(JSONObject json) {
        String domain;
        JSONObject domainJson;

        // JsonResponseHandler sends null for both network and parse failures, so a null here goes
        // straight to onJsonError.
        if (json != null) {
            try {
                AppConfig.realCoorEnabled = StringUtils.getBoolean(json, "isRealCoor");
                AppConfig.updateEnabled = StringUtils.getBoolean(json, "update");
                AppConfig.gpsEnabled = StringUtils.getBoolean(json, "getgps");
                AppConfig.feedbackEnabled = StringUtils.getBoolean(json, "sendfeedback");
                AppConfig.clickStatisticsEnabled = StringUtils.getBoolean(json, "clickstatistics");
                AppConfig.linesp2Enabled = StringUtils.getBoolean(json, "linesp2");
                AppConfig.hzadEnabled = StringUtils.getBoolean(json, "hzad");
                AppConfig.iclickEnabled = StringUtils.getBoolean(json, "iclick");

                // The network type is queried only when the iclick flag is on; the returned value
                // is not kept here.
                if (AppConfig.iclickEnabled) {
                    NetworkUtils.getInstance().getNetworkType(context);
                }

                domain = StringUtils.getUrl(json, "domain");
                // The domain block is optional; when present every base URL is rebuilt from it,
                // and a host missing from it still gets the scheme and suffix around whatever
                // getUrl returned.
                if (StringUtils.isValid(domain)) {
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    // busUrl ends in a slash and busBackupUrl has no suffix, while the service
                    // hosts get /api/v2/; code that appends paths to these depends on those
                    // endings.
                    Config.busUrl = "http://" + StringUtils.getUrl(domainJson, "bus") + "/";
                    Config.busBackupUrl = "http://" + StringUtils.getUrl(domainJson, "line");
                    Config.smartnjUrl = "http://" + StringUtils.getUrl(domainJson, "net") + "/api/v2/";
                    Config.baseUrlC = "http://" + StringUtils.getUrl(domainJson, "web") + "/";
                    Config.baseUrlH = "http://" + StringUtils.getUrl(domainJson, "user") + "/";
                    Config.newsUrl = "http://" + StringUtils.getUrl(domainJson, "news") + "/api/v2/";
                    Config.activityUrl = "http://" + StringUtils.getUrl(domainJson, "activity") + "/api/v2/";
                    Config.apiBaseUrl = "http://" + StringUtils.getUrl(domainJson, "snatch") + "/api/v2/";
                    Config.testGoodsUrl = "http://" + StringUtils.getUrl(domainJson, "goods") + "/api/v2/";
                    Config.streetViewUrl = "http://" + StringUtils.getUrl(domainJson, "streetview") + "/api/v2/";
                    // These classes are constructed after the base URLs change, so their
                    // constructors run against the new values.
                    new ApiUrls2();
                    new ApiEndpoints();
                    new ApiUrls();
                    new Config();
                }

                AppConfig currentConfig = config;
                Context appContext = context;
                (new ApiClient(appContext)).getText(ApiEndpoints.adConfigUrl, new HzSwitchCallback(currentConfig));

                BusAdBean busAdBean = new BusAdBean();
                busAdBean.pushBugEnabled = StringUtils.getBoolean(json, "pushbug");
                busAdBean.redDotEnabled = StringUtils.getBoolean(json, "reddot");
                busAdBean.adLoading = StringUtils.getUrl(json, "adloading");
                int t = StringUtils.getInt(json, "t");
                // Stores the device clock in seconds minus the server's t, so a device time of
                // 1000 and a t of 990 give an offset of 10.
                busAdBean.timeOffset = (int) (System.currentTimeMillis() / 1000) - t;

                domain = StringUtils.getUrl(json, "news");
                if (StringUtils.isValid(domain)) {
                    // Replaces the static list in Welcome with name and id pairs from the nested
                    // news array.
                    Welcome.adList = AppConfig.parseNameIdList(domain);
                }

                domain = StringUtils.getRawString(json, "advert");
                if (StringUtils.isValid(domain)) {
                    // Advert fields are set only when the advert object is present; otherwise they
                    // keep the bean's defaults.
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    busAdBean.setAdvertId(StringUtils.getUrl(domainJson, "advert_id"));
                    busAdBean.advertTitle = StringUtils.getUrl(domainJson, "title");
                    busAdBean.advertPic = StringUtils.getUrl(domainJson, "pic");
                    busAdBean.advertIntro = StringUtils.getUrl(domainJson, "intro");
                    busAdBean.advertRedirect = StringUtils.getUrl(domainJson, "redirect");
                }

                domain = StringUtils.getUrl(json, "updated");
                if (StringUtils.isValid(domain)) {
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    // The four integer counters in the updated object are copied into the bean as
                    // they are.
                    busAdBean.lineValue = StringUtils.getInt(domainJson, "line");
                    busAdBean.stValue = StringUtils.getInt(domainJson, "st");
                    busAdBean.updownValue = StringUtils.getInt(domainJson, "updown");
                    busAdBean.lineStValue = StringUtils.getInt(domainJson, "line_st");
                }

                String version2 = StringUtils.getUrl(json, "version");
                // Parsed the same way as in AppConfig.fetchVersionConfig, so both paths fill the
                // same VersionInfoBean fields.
                if (StringUtils.isValid(version2)) {
                    domainJson = NBSJSONObjectInstrumentation.init(version2);
                    VersionInfoBean versionInfoBean = new VersionInfoBean();
                    versionInfoBean.versionNumber = StringUtils.getDouble(domainJson, "number");
                    versionInfoBean.apkSize = StringUtils.getUrl(domainJson, "size");
                    versionInfoBean.downloadUrl = StringUtils.getUrl(domainJson, "download");
                    versionInfoBean.updateContent = StringUtils.getUrl(domainJson, "tips");
                    versionInfoBean.forceFlag = StringUtils.getUrl(domainJson, "force");
                    busAdBean.versionInfo = versionInfoBean;
                }

                domain = StringUtils.getUrl(json, "sharetext");
                // Each of the five share entries is optional and only overwrites its own pair of
                // ShareContentBean fields, so an entry the server omits keeps its earlier text.
                if (StringUtils.isValid(domain)) {
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    JSONObject entry;
                    String active = StringUtils.getUrl(domainJson, "active");
                    if (StringUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.activeTitle = StringUtils.getUrl(entry, "title");
                        ShareContentBean.activeSummary = StringUtils.getUrl(entry, "summary");
                    }

                    active = StringUtils.getUrl(domainJson, "scape");
                    if (StringUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.scapeTitle = StringUtils.getUrl(entry, "title");
                        ShareContentBean.scapeSummary = StringUtils.getUrl(entry, "summary");
                    }

                    active = StringUtils.getUrl(domainJson, "task");
                    if (StringUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.taskTitle = StringUtils.getUrl(entry, "title");
                        ShareContentBean.taskSummary = StringUtils.getUrl(entry, "summary");
                    }

                    active = StringUtils.getUrl(domainJson, "shop");
                    if (StringUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.shopTitle = StringUtils.getUrl(entry, "title");
                        ShareContentBean.shopSummary = StringUtils.getUrl(entry, "summary");
                    }

                    active = StringUtils.getUrl(domainJson, "ad");
                    if (StringUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.adTitle = StringUtils.getUrl(entry, "title");
                        ShareContentBean.adSummary = StringUtils.getUrl(entry, "summary");
                    }
                }

                if (callback != null) {
                    callback.onBusAd(busAdBean);
                }
                // Returns here so the success path does not fall through to onJsonError.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for a null object or after any exception, so the callback is told once with
        // null.
        onJsonError(null, null);
    }

    @Override // app.ui.ApiClient.JsonCallback
    public final void onJsonError(Throwable throwable, String text) {
        if (callback != null) {
            callback.onBusAd(null);
        }
    }
}
