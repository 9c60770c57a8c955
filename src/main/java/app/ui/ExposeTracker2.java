/*
 * Builds tracking request URLs with device and app parameters appended, and sends lists of
 * exposure tracking URLs to the tracking manager. Each tracking string is routed by its leading
 * prefix to one of two SDK tag types, or to the plain display tag when it has neither prefix. The
 * single shared instance derives its endpoint URLs from baseUrl when it is created, so baseUrl
 * must be assigned before the first getInstance call to have any effect.
 */
package app.ui;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAction;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAdBoby;
import com.sohu.mobile.tracing.plugin.expose.Plugin_VastTag;

import java.util.ArrayList;
import java.util.Map;

/**
 * 统一管理生成和调用同事监测的URL
 */
public final class ExposeTracker2 {

    private static ExposeTracker2 instance = null;
    public static String baseUrl = "http://tracking.example/count/";
    private final String tag = "TrackingFactory";
    /**
     * 拖tracking地址中和admaster广告地址区分开的标识
     */
    private final String admasterPrefix = "ADMASTER_SDK_IMP";
    /**
     * 拖tracking地址中和秒针广告地址区分开的标识
     */
    private final String miaozhenPrefix = "MIAOZHEN_SDK_IMP";

    /**
     * 额外参数
     */
    public static String extraParams = "";

    /**
     * SDK内要添加的参数
     */
    static String buildUrl(String url, Map<String, String> params) {
        // The query built from params goes right after url, followed by fixed device, network and
        // app parameters. For example, release "13" gives "&sys=Android13", because nothing
        // separates the literal from the version.
        StringBuilder builder = new StringBuilder();
        url = url + SdkUtils.buildQuery(params);
        // 添加SDKv等自己的特殊的参数
        builder.append(url != null ? (url + "&sdkv=" + AdConfig2.sdkVersion + "&imei="
                + SdkUtils.getDeviceId() + "&imsi=" + SdkUtils.getSubscriberId() + "&mac="
                + SdkUtils.getMacAddress2() + "&pn=" + android.os.Build.MODEL + "&nets="
                + SdkUtils.getNetworkType() + "&scs=" + SdkUtils.getScreenSpec() + "&appid="
                + AdConfig2.channel + "&AndroidID=" + SdkUtils.getAndroidId()) + "&sys=Android"
                + android.os.Build.VERSION.RELEASE : url);
        // 添加广告版位ID和客户端版本的时间
        builder.append("&supplyid=");
        builder.append(AdConfig2.defaultCode);
        builder.append("&appv=");
        builder.append(SdkUtils.getAppVersion());
        builder.append("&timetag=");
        // The timestamp is in whole seconds, so 1700000000123 ms becomes 1700000000.
        builder.append(System.currentTimeMillis() / 1000l);
        // extraParams is appended verbatim, so it must start with its own "&".
        if (!TextUtils.isEmpty(extraParams)) {
            builder.append(extraParams);
        }
        return builder.toString();
    }

    // base ,global urls
    String clickUrl;
    String avUrl;
    String viewUrl;
    private String noiUrl;
    String vpUrl;

    /**
     * A null list and empty entries are skipped. For a prefixed entry the first 17 characters are
     * dropped, which is the 16-character prefix plus one more character, and the rest is trimmed
     * before it is reported. Unprefixed entries are reported unchanged. Every entry is reported as
     * a display body with the given action.
     */
    static void reportExpose(ArrayList<String> trackings, Plugin_ExposeAction action) {
        if (trackings != null) {
            for (String tracking : trackings) {
                if (SdkUtils.isNotEmpty(tracking)) {
                    if (tracking.startsWith("ADMASTER_SDK_IMP")) {
                        tracking = tracking.substring(17, tracking.length());
                        Logger2.debug("TrackingFactory", "tracking admaster "
                                + action.name() + ",url=" + tracking);
                        // 上报第三方
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, tracking.trim(),
                                Plugin_VastTag.ADMASTER, action);
                    } else if (tracking.startsWith("MIAOZHEN_SDK_IMP")) {
                        tracking = tracking.substring(17, tracking.length());
                        Logger2.debug("TrackingFactory", "tracking miaozhen "
                                + action.name() + ",url=" + tracking);
                        // 上报第三方
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, tracking.trim(),
                                Plugin_VastTag.MIAOZHEN, action);
                    } else {
                        Logger2.debug("TrackingFactory", "tracking normal "
                                + action.name() + ",url=" + tracking);
                        TrackingManager.getInstance().report(Plugin_ExposeAdBoby.DISPLAY, tracking,
                                Plugin_VastTag.DISPLAY, action);
                    }
                }
            }
        }
    }

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static ExposeTracker2 getInstance() {
        if (instance == null) {
            instance = new ExposeTracker2();
        }
        return instance;
    }

    /**
     * Each endpoint is baseUrl plus a path and "?", ready for a query string. For example, viewUrl
     * is baseUrl + "v?".
     */
    private ExposeTracker2() {
        // base ,global urls
        clickUrl = baseUrl + "c?";
        avUrl = baseUrl + "av?";
        viewUrl = baseUrl + "v?";
        noiUrl = baseUrl + "noi?";
        vpUrl = baseUrl + "vp?";
    }

}
