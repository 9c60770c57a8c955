/*
 * Handles the reply to AppConfig.loadDomains by rebuilding every base URL in Config from host
 * names in the JSON body, then signalling the caller. It mirrors the domain block in
 * AppConfigCallback but reads keys ending in Domain. An empty body or any parse error reports a
 * failure to the caller with nulls.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class DomainSetCallback implements ApiClient.TextCallback {
	final AppConfig config;
    private final ApiClient.TextCallback callback;

    DomainSetCallback(AppConfig config, ApiClient.TextCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override // app.ui.ApiClient.TextCallback
    public final void onText(String text) {
        JSONObject json;
        if (StringUtils.isValid(text)) {
            try {
                // Missing keys are not checked; their host part is whatever getUrl returns.
                json = NBSJSONObjectInstrumentation.init(text);
                Config.busUrl = "http://" + StringUtils.getUrl(json, "busDomain") + "/";
                Config.busBackupUrl = "http://" + StringUtils.getUrl(json, "line_android");
                Config.smartnjUrl = "http://" + StringUtils.getUrl(json, "netDomain") + "/api/v2/";
                Config.baseUrlC = "http://" + StringUtils.getUrl(json, "netwebDomain") + "/";
                Config.baseUrlH = "http://" + StringUtils.getUrl(json, "userDomain") + "/";
                Config.newsUrl = "http://" + StringUtils.getUrl(json, "newsDomain") + "/api/v2/";
                Config.activityUrl = "http://" + StringUtils.getUrl(json, "activityDomain") + "/api/v2/";
                Config.apiBaseUrl = "http://" + StringUtils.getUrl(json, "snatchDomain") + "/api/v2/";
                Config.testGoodsUrl = "http://" + StringUtils.getUrl(json, "goodsDomain") + "/api/v2/";
                Config.streetViewUrl = "http://" + StringUtils.getUrl(json, "streetviewDomain") + "/api/v2/";
                // Constructed after Config changes so their constructors see the new base URLs.
                new ApiUrls2();
                new ApiEndpoints();
                new ApiUrls();
                new Config();

                if (callback != null) {
                    // Only a completion signal is sent; the body is not forwarded, so the caller
                    // reads Config for the result.
                    callback.onText(null);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The original exception is dropped, and the caller gets onTextError(null, null) just as
        // for a request failure.
        onTextError(null, null);
    }

    @Override // app.ui.ApiClient.TextCallback
    public final void onTextError(Throwable throwable, String text) {
        if (callback != null) {
            callback.onTextError(null, null);
        }
    }
}
