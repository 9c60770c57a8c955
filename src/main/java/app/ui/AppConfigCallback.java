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

        if (json != null) {
            try {
                AppConfig.realCoorEnabled = JsonUtils.getBoolean(json, "isRealCoor");
                AppConfig.updateEnabled = JsonUtils.getBoolean(json, "update");
                AppConfig.gpsEnabled = JsonUtils.getBoolean(json, "getgps");
                AppConfig.feedbackEnabled = JsonUtils.getBoolean(json, "sendfeedback");
                AppConfig.clickStatisticsEnabled = JsonUtils.getBoolean(json, "clickstatistics");
                AppConfig.linesp2Enabled = JsonUtils.getBoolean(json, "linesp2");
                AppConfig.hzadEnabled = JsonUtils.getBoolean(json, "hzad");
                AppConfig.iclickEnabled = JsonUtils.getBoolean(json, "iclick");

                if (AppConfig.iclickEnabled) {
                    NetworkUtils.getInstance().getNetworkType(context);
                }

                domain = JsonUtils.getUrl(json, "domain");
                if (JsonUtils.isValid(domain)) {
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    BaseUrls.busUrl = "http://" + JsonUtils.getUrl(domainJson, "bus") + "/";
                    BaseUrls.busBackupUrl = "http://" + JsonUtils.getUrl(domainJson, "line");
                    BaseUrls.smartnjUrl = "http://" + JsonUtils.getUrl(domainJson, "net") + "/api/v2/";
                    BaseUrls.webUrl = "http://" + JsonUtils.getUrl(domainJson, "web") + "/";
                    BaseUrls.userUrl = "http://" + JsonUtils.getUrl(domainJson, "user") + "/";
                    BaseUrls.newsUrl = "http://" + JsonUtils.getUrl(domainJson, "news") + "/api/v2/";
                    BaseUrls.activityUrl = "http://" + JsonUtils.getUrl(domainJson, "activity") + "/api/v2/";
                    BaseUrls.snatchUrl = "http://" + JsonUtils.getUrl(domainJson, "snatch") + "/api/v2/";
                    BaseUrls.testGoodsUrl = "http://" + JsonUtils.getUrl(domainJson, "goods") + "/api/v2/";
                    BaseUrls.streetViewUrl = "http://" + JsonUtils.getUrl(domainJson, "streetview") + "/api/v2/";
                    new ApiUrls2();
                    new ApiEndpoints();
                    new ApiUrls();
                    new BaseUrls();
                }

                AppConfig currentConfig = config;
                Context appContext = context;
                (new ApiClient(appContext)).getText(ApiEndpoints.adConfigUrl, new HzSwitchCallback(currentConfig));

                BusAdBean busAdBean = new BusAdBean();
                busAdBean.pushBugEnabled = JsonUtils.getBoolean(json, "pushbug");
                busAdBean.redDotEnabled = JsonUtils.getBoolean(json, "reddot");
                busAdBean.adLoading = JsonUtils.getUrl(json, "adloading");
                int t = JsonUtils.getInt(json, "t");
                busAdBean.timeOffset = (int) (System.currentTimeMillis() / 1000) - t;

                domain = JsonUtils.getUrl(json, "news");
                if (JsonUtils.isValid(domain)) {
                    Welcome.adList = AppConfig.parseNameIdList(domain);
                }

                domain = JsonUtils.getRawString(json, "advert");
                if (JsonUtils.isValid(domain)) {
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    busAdBean.setAdvertId(JsonUtils.getUrl(domainJson, "advert_id"));
                    busAdBean.advertTitle = JsonUtils.getUrl(domainJson, "title");
                    busAdBean.advertPic = JsonUtils.getUrl(domainJson, "pic");
                    busAdBean.advertIntro = JsonUtils.getUrl(domainJson, "intro");
                    busAdBean.advertRedirect = JsonUtils.getUrl(domainJson, "redirect");
                }

                domain = JsonUtils.getUrl(json, "updated");
                if (JsonUtils.isValid(domain)) {
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    busAdBean.lineValue = JsonUtils.getInt(domainJson, "line");
                    busAdBean.stValue = JsonUtils.getInt(domainJson, "st");
                    busAdBean.updownValue = JsonUtils.getInt(domainJson, "updown");
                    busAdBean.lineStValue = JsonUtils.getInt(domainJson, "line_st");
                }

                String version2 = JsonUtils.getUrl(json, "version");
                if (JsonUtils.isValid(version2)) {
                    domainJson = NBSJSONObjectInstrumentation.init(version2);
                    VersionInfoBean versionInfoBean = new VersionInfoBean();
                    versionInfoBean.versionNumber = JsonUtils.getDouble(domainJson, "number");
                    versionInfoBean.filePath = JsonUtils.getUrl(domainJson, "size");
                    versionInfoBean.updateContent = JsonUtils.getUrl(domainJson, "download");
                    versionInfoBean.downloadUrl = JsonUtils.getUrl(domainJson, "tips");
                    versionInfoBean.releaseDate = JsonUtils.getUrl(domainJson, "force");
                    busAdBean.versionInfo = versionInfoBean;
                }

                domain = JsonUtils.getUrl(json, "sharetext");
                if (JsonUtils.isValid(domain)) {
                    domainJson = NBSJSONObjectInstrumentation.init(domain);
                    JSONObject entry;
                    String active = JsonUtils.getUrl(domainJson, "active");
                    if (JsonUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.activeTitle = JsonUtils.getUrl(entry, "title");
                        ShareContentBean.activeSummary = JsonUtils.getUrl(entry, "summary");
                    }

                    active = JsonUtils.getUrl(domainJson, "scape");
                    if (JsonUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.scapeTitle = JsonUtils.getUrl(entry, "title");
                        ShareContentBean.scapeSummary = JsonUtils.getUrl(entry, "summary");
                    }

                    active = JsonUtils.getUrl(domainJson, "task");
                    if (JsonUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.taskTitle = JsonUtils.getUrl(entry, "title");
                        ShareContentBean.taskSummary = JsonUtils.getUrl(entry, "summary");
                    }

                    active = JsonUtils.getUrl(domainJson, "shop");
                    if (JsonUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.shopTitle = JsonUtils.getUrl(entry, "title");
                        ShareContentBean.shopSummary = JsonUtils.getUrl(entry, "summary");
                    }

                    active = JsonUtils.getUrl(domainJson, "ad");
                    if (JsonUtils.isValid(active)) {
                        entry = NBSJSONObjectInstrumentation.init(active);
                        ShareContentBean.adTitle = JsonUtils.getUrl(entry, "title");
                        ShareContentBean.adSummary = JsonUtils.getUrl(entry, "summary");
                    }
                }

                if (callback != null) {
                    callback.onBusAd(busAdBean);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onJsonError(null, null);
    }

    @Override // app.ui.ApiClient.JsonCallback
    public final void onJsonError(Throwable throwable, String text) {
        if (callback != null) {
            callback.onBusAd(null);
        }
    }
}
