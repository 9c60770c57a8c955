/*
 * Turns a request parameter map that carries a "jsondata" ad description into tracking reports and
 * a map of ad display fields. Each of the three interceptor callbacks calls one shared worker with
 * a fixed action: process uses load, onRequest uses show and onResponse uses click. The worker
 * parses the JSON with AdParser and copies the request parameters, dropping the routing keys and
 * adding ids and monitor values from the ad. It then picks the resource tags whose impression
 * lists go to third parties, and queues one DISPLAY report built from an ExposeTracker2 base URL
 * through TrackingManager. All the work runs under a lock on the singleton, so concurrent calls
 * run one at a time.
 */
package app.ui;

import android.text.TextUtils;

import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAction;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAdBoby;
import com.sohu.mobile.tracing.plugin.expose.Plugin_VastTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JsonAdsLoader implements RequestInterceptor {
    private static JsonAdsLoader instance;
    
    static {
        JsonAdsLoader.instance = null;
    }
    
    private JsonAdsLoader() {
    }
    
    /**
     * Lazy creation with double checking: the second null test inside the lock stops two threads
     * that both saw null from building two instances.
     */
    public static RequestInterceptor getInstance() {
        if (JsonAdsLoader.instance == null) {
            synchronized (JsonAdsLoader.class) {
                if (JsonAdsLoader.instance == null) {
                    JsonAdsLoader.instance = new JsonAdsLoader();
                }
            }
        }
        return JsonAdsLoader.instance;
    }
    
    /**
     * Returns the display fields (click URL, image, texts, download and video URLs). It returns
     * null when the map or jsondata is empty, when the ad fails to parse, when the ad reports
     * error "1", or when anything throws. The show and click callbacks discard the returned map.
     */
    private static Map<String, String> processAds(final HashMap<String, String> hashMap, final Plugin_ExposeAction exposeAction) {
        // Locks the singleton, which exists by the time any interceptor callback runs through
        // getInstance, so parsing and reporting are serialized.
        synchronized (JsonAdsLoader.instance) {
            try {
                if (hashMap == null || hashMap.size() <= 0) {
                	Logger2.log("JsonAdsLoader  " + exposeAction.name() + "  map为空");
                    return null;
                }
                Logger2.log("JsonAdsLoader  " + exposeAction.name() + "  map=" + hashMap.toString());
                final String s = hashMap.get("jsondata");
                if (TextUtils.isEmpty(s)) {
                	Logger2.log("JsonAdsLoader  " + exposeAction.name() + "  jsondata为空");
                    return null;
                }
                AdParser.getInstance();
                final AdEntity parseAd = AdParser.parseAd(s);
                if (parseAd == null) {
                	Logger2.log("JsonAdsLoader "  + exposeAction.name() + " privateStartImage为空");
                    return null;
                }
                // The clone leaves the caller's map untouched. Removing adps, apt, itemspaceid, sv
                // and jsondata leaves only the parameters that are forwarded on the report URL.
                @SuppressWarnings("unchecked")
                final HashMap<String, String> admapParams = (HashMap<String, String>) hashMap.clone();
                admapParams.remove("adps");
                admapParams.remove("apt");
                admapParams.remove("itemspaceid");
                admapParams.remove("sv");
                admapParams.remove("jsondata");
                // mkey is added only when it is non-empty, while impid, apid, viewmonitor and
                // clickmonitor are always put, possibly as null values.
                if (!TextUtils.isEmpty(parseAd.monitorKey)) {
                    admapParams.put("mkey", parseAd.monitorKey);
                }
                admapParams.put("impid", parseAd.impressionId);
                admapParams.put("apid", parseAd.itemSpaceId);
                admapParams.put("viewmonitor", parseAd.viewMonitor);
                admapParams.put("clickmonitor", parseAd.clickMonitor);
                // With error "1" only the load action reports, using the view URL with "&status=0"
                // appended. Every action then returns null and sends no third-party impressions.
                if ("1".equals(parseAd.error)) {
                    Logger2.log("JsonAdsLoader  " + exposeAction.name() + "  error=1");
                    if (exposeAction == Plugin_ExposeAction.EXPOSE_LOAD) {
                        final ExposeTracker2 instance = ExposeTracker2.getInstance();
                        final String urlParamsWithParamMap = ExposeTracker2.buildUrl(instance.viewUrl, admapParams) + "&status=0";
                        Logger2.log("TrackingFactory", "exposeNoAd,url=" + urlParamsWithParamMap);
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, urlParamsWithParamMap, Plugin_VastTag.DISPLAY, Plugin_ExposeAction.EXPOSE_SHOW);
                    }
                    return null;
                }
                final Map<String, String> admap = new HashMap<String, String>();
                ArrayList<String> list;
                ArrayList<String> list2;
                ArrayList<String> list3;
                // With hasSpecial 0 the ad spreads its fields over six separate resources, each
                // parsed on its own. Any other value uses one resource for click, image and all
                // three lists.
                if (parseAd.hasSpecial == 0) {
                    AdParser.getInstance();
                    AdSourceTag adSourceTag = AdParser.parseSourceTag(parseAd.pictureResource);
                    AdParser.getInstance();
                    AdSourceTag adSourceTag2 = AdParser.parseSourceTag(parseAd.shareTxtResource);
                    AdParser.getInstance();
                    AdSourceTag adSourceTag3 = AdParser.parseSourceTag(parseAd.adTxtResource);
                    AdParser.getInstance();
                    AdSourceTag adSourceTag4 = AdParser.parseSourceTag(parseAd.title);
                    AdParser.getInstance();
                    AdSourceTag adSourceTag5 = AdParser.parseSourceTag(parseAd.androidLink);
                    AdParser.getInstance();
                    AdSourceTag adSourceTag6 = AdParser.parseSourceTag(parseAd.video);
                    // each missing tag falls back to the previous one, so the lists come from the last tag found
                    if (adSourceTag != null) {
                        admap.put("ad_click", adSourceTag.click);
                        admap.put("ad_image", adSourceTag.file);
                    }
                    if (adSourceTag2 != null) {
                        admap.put("share_txt", adSourceTag2.text);
                    }
                    else {
                        // An inherited tag only fills the list slots: admap gets a key only for a
                        // tag that parsed itself.
                        adSourceTag2 = adSourceTag;
                    }
                    if (adSourceTag3 != null) {
                        admap.put("ad_txt", adSourceTag3.text);
                    }
                    else {
                        adSourceTag3 = adSourceTag2;
                    }
                    if (adSourceTag4 != null) {
                        admap.put("ad_title", adSourceTag4.text);
                    }
                    else {
                        adSourceTag4 = adSourceTag3;
                    }
                    if (adSourceTag5 != null) {
                        admap.put("download_url", adSourceTag5.text);
                    }
                    else {
                        adSourceTag5 = adSourceTag4;
                    }
                    if (adSourceTag6 != null) {
                        admap.put("video_url", adSourceTag6.file);
                    }
                    else {
                        adSourceTag6 = adSourceTag5;
                    }
                    // For example, if only the picture and title tags parse, adSourceTag6 ends up
                    // as the title tag and its lists are used. If every tag is null, all three
                    // lists stay null.
                    if (adSourceTag6 != null) {
                        list = adSourceTag6.emptyKeyList;
                        list2 = adSourceTag6.clickImpressions;
                        list3 = adSourceTag6.trackingImpressions;
                    }
                    else {
                        list3 = null;
                        list2 = null;
                        list = null;
                    }
                }
                else {
                    AdParser.getInstance();
                    final AdSourceTag adSourceTag7 = AdParser.parseSourceTag(parseAd.resource);
                    admap.put("ad_click", adSourceTag7.click);
                    admap.put("ad_image", adSourceTag7.file);
                    list = adSourceTag7.emptyKeyList;
                    list2 = adSourceTag7.clickImpressions;
                    list3 = adSourceTag7.trackingImpressions;
                }
                // The load, click and video-play actions first pass emptyKeyList, clickImpressions
                // or trackingImpressions to ExposeTracker2.reportExpose. Show sends only its own
                // report. Each action then queues one report built from its own base URL plus
                // admapParams.
                switch (exposeAction) {
                    case EXPOSE_LOAD: {
                        // buildUrl is static; the instance is fetched only to read the viewUrl
                        // field.
                        final ExposeTracker2 instance9 = ExposeTracker2.getInstance();
                        ExposeTracker2.reportExpose(list, Plugin_ExposeAction.EXPOSE_SHOW);
                        final String urlParamsWithParamMap3 = ExposeTracker2.buildUrl(instance9.viewUrl, admapParams);
                        Logger2.log("TrackingFactory", "exposeLoad,url=" + urlParamsWithParamMap3);
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, urlParamsWithParamMap3, Plugin_VastTag.DISPLAY, Plugin_ExposeAction.EXPOSE_SHOW);
                        break;
                    }
                    case EXPOSE_SHOW: {
                        // Show uses avUrl as its base, and the other actions use viewUrl, clickUrl
                        // and vpUrl.
                        final String urlParamsWithParamMap2 = ExposeTracker2.buildUrl(ExposeTracker2.getInstance().avUrl, admapParams);
                        Logger2.log("TrackingFactory", "exposeShow,url=" + urlParamsWithParamMap2);
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, urlParamsWithParamMap2, Plugin_VastTag.DISPLAY, Plugin_ExposeAction.EXPOSE_SHOW);
                        break;
                    }
                    case EXPOSE_CLICK: {
                        final ExposeTracker2 instance10 = ExposeTracker2.getInstance();
                        ExposeTracker2.reportExpose(list2, Plugin_ExposeAction.EXPOSE_CLICK);
                        final String urlParamsWithParamMap4 = ExposeTracker2.buildUrl(instance10.clickUrl, admapParams);
                        Logger2.log("TrackingFactory", "exposeClick,url=" + urlParamsWithParamMap4);
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, urlParamsWithParamMap4, Plugin_VastTag.DISPLAY, Plugin_ExposeAction.EXPOSE_SHOW);
                        break;
                    }
                    case EXPOSE_VP: {
                        final ExposeTracker2 instance11 = ExposeTracker2.getInstance();
                        ExposeTracker2.reportExpose(list3, Plugin_ExposeAction.EXPOSE_CLICK);
                        final String urlParamsWithParamMap5 = ExposeTracker2.buildUrl(instance11.vpUrl, admapParams);
                        Logger2.log("TrackingFactory", "exposeVideoPlay,url=" + urlParamsWithParamMap5);
                        // Video play is the only case that queues its own report with the click
                        // action; the other three queue it with show.
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, urlParamsWithParamMap5, Plugin_VastTag.DISPLAY, Plugin_ExposeAction.EXPOSE_CLICK);
                        break;
                    }
                    // Any other action reports nothing but still returns admap.
                    default: {
                        break;
                    }
                }
                Logger2.log("JsonAdsLoader  " + exposeAction.name() + "  admap=" + admap.toString());
                return admap;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Logger2.log("JsonAdsLoader  " + exposeAction.name() + "  exception");
                return null;
            }
        }
    }
    
    @Override
    public final Map<String, String> process(final HashMap<String, String> map) {
        // process is the only callback whose result reaches the caller, and it runs the load
        // action.
        return processAds(map, Plugin_ExposeAction.EXPOSE_LOAD);
    }

	@Override
	public final void onRequest(final HashMap<String, String> map) {
		 // The returned map is dropped, so only the show report and its log lines result.
		 processAds(map, Plugin_ExposeAction.EXPOSE_SHOW);
	}

	@Override
	public final void onResponse(final HashMap<String, String> map) {
		 // A response is reported as a click, and the returned map is dropped.
		 processAds(map, Plugin_ExposeAction.EXPOSE_CLICK);
	}
}
