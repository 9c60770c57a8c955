/*
 * Holds app-wide switches and ad slot settings in static fields and offers the JSON parsing
 * helpers used to fill them. AppConfigCallback and HzSwitchCallback write these fields from server
 * replies and other code reads them afterwards, so they stay at their defaults, false or null,
 * until those replies have been handled. loadDomains starts the domain lookup handled by
 * DomainSetCallback, while fetchVersionConfig returns its result directly instead of through a
 * callback.
 */
package app.ui;

import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.CpmSwitchBean;
import com.cn.selnevan.util.update.VersionInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppConfig {

    public static final class AppConfigHolder {
        /**
         * Created once when the holder class is first touched; AppConfig has only static fields,
         * so the instance serves as the receiver passed to the callback classes.
         */
        private static AppConfig instance = new AppConfig();

        public static AppConfig getInstance() {
            return instance;
        }
    }

    public interface BusAdCallback {
        void onBusAd(BusAdBean busAdBean);
    }

    /**
     * Set from the server's feature flags in AppConfigCallback.onJson; false until then.
     */
    public static boolean realCoorEnabled;
    public static boolean updateEnabled;
    public static boolean gpsEnabled;
    public static boolean feedbackEnabled;
    public static boolean clickStatisticsEnabled;
    public static boolean linesp2Enabled;
    /**
     * Ad slot settings from parseCpmSwitch; null until HzSwitchCallback runs, and also null when
     * the server leaves a slot out or gives it no id.
     */
    public static CpmSwitchBean hzIndex1;
    public static CpmSwitchBean hzIndex2;
    public static CpmSwitchBean hzNewsListTop;
    public static CpmSwitchBean hzNewsList1;
    public static CpmSwitchBean hzTask;
    public static CpmSwitchBean jdNews;
    public static CpmSwitchBean jdStation;
    public static CpmSwitchBean jdLine;
    public static CpmSwitchBean jdSearch;
    public static CpmSwitchBean jdCheck;
    public static boolean iclickEnabled;
    public static boolean hzadEnabled;


    public final void loadDomains(ApiClient.TextCallback textCallback) {
        // No custom User-Agent is set; the reply goes to DomainSetCallback, which rewrites the
        // base URLs and then tells textCallback.
        new ApiClient().getWithUserAgent("http://init.busapp.example/domainset.php", (String)null, new DomainSetCallback(this, textCallback));
    }

    public static JSONObject parseJson(String str) throws Exception {
        return NBSJSONObjectInstrumentation.init(str);
    }

    static CpmSwitchBean parseCpmSwitch(JSONObject parent, String key) throws Exception {
        CpmSwitchBean bean = null;
        // Each slot value is itself a JSON string that is parsed again, e.g. "index1" holding
        // {"id":"7","enablead":true,"key":"k"} gives a bean with adId 7, enabled true and adUrl k.
        String raw = StringUtils.getUrl(parent, key);
        if (StringUtils.isValid(raw)) {
            JSONObject json = NBSJSONObjectInstrumentation.init(raw);
            bean = new CpmSwitchBean();
            String id = StringUtils.getUrl(json, "id");
            // A slot without an id is treated as absent and yields null even though its JSON
            // parsed.
            if (StringUtils.isValid(id)) {
                bean.enabled = StringUtils.getBoolean(json, "enablead");
                bean.adId = id;
                bean.adUrl = StringUtils.getUrl(json, "key");
            } else {
                bean = null;
            }
        }

        return bean;
    }

    public static BusAdBean fetchVersionConfig() {
        String url = Config.versionUrl;
        BusAdBean result = null;
        // When fetch returns null the parse is skipped and the method returns null.
        String body = (new HttpFetcher(url)).fetch();
        if (body != null) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(body);
                BusAdBean bean = new BusAdBean();
                String versionRaw = StringUtils.getUrl(json, "version");
                // Set before the version block so a reply without a version entry still yields an
                // empty bean, not null.
                result = bean;
                if (StringUtils.isValid(versionRaw)) {
                    JSONObject versionJson = NBSJSONObjectInstrumentation.init(versionRaw);
                    VersionInfoBean info = new VersionInfoBean();
                    info.versionNumber = StringUtils.getDouble(versionJson, "number");
                    info.apkSize = StringUtils.getUrl(versionJson, "size");
                    info.downloadUrl = StringUtils.getUrl(versionJson, "download");
                    info.updateContent = StringUtils.getUrl(versionJson, "tips");
                    info.forceFlag = StringUtils.getUrl(versionJson, "force");
                    bean.versionInfo = info;
                    result = bean;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse error discards the partial bean and returns null.
                return null;
            }
        }

        return result;
    }

    public static List<StringPair> parseNameIdList(String raw) throws Exception {
        if (StringUtils.isValid(raw)) {
            ArrayList<StringPair> list = new ArrayList<StringPair>();
            // Each element must be an object; name becomes the key and id the value, and an empty
            // array gives an empty list rather than null.
            JSONArray array = NBSJSONArrayInstrumentation.init(raw);
            int index = 0;

            for(int length = array.length(); index < length; ++index) {
                JSONObject item = array.getJSONObject(index);
                StringPair pair = new StringPair();
                pair.key = StringUtils.getUrl(item, "name");
                pair.value = StringUtils.getUrl(item, "id");
                list.add(pair);
            }

            return list;
        } else {
            return null;
        }
    }

    // Picks the ad size by screen width
    static void applyScreenSize(CpmSwitchBean bean) {
        // At a width of 480 or less the values are 640 and 320, above it 1080 and 540, so a width
        // of 720 gives 1080 and 540.
        if (ScreenUtils.maxWidth <= 480) {
            bean.displayCount = 640;
            bean.refreshInterval = 320;
        } else {
            bean.displayCount = 1080;
            bean.refreshInterval = 540;
        }

    }
}
