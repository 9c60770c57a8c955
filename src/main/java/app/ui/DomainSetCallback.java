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
        if (JsonUtils.isValid(text)) {
            try {
                json = NBSJSONObjectInstrumentation.init(text);
                BaseUrls.busUrl = "http://" + JsonUtils.getUrl(json, "busDomain") + "/";
                BaseUrls.busBackupUrl = "http://" + JsonUtils.getUrl(json, "line_android");
                BaseUrls.smartnjUrl = "http://" + JsonUtils.getUrl(json, "netDomain") + "/api/v2/";
                BaseUrls.webUrl = "http://" + JsonUtils.getUrl(json, "netwebDomain") + "/";
                BaseUrls.userUrl = "http://" + JsonUtils.getUrl(json, "userDomain") + "/";
                BaseUrls.newsUrl = "http://" + JsonUtils.getUrl(json, "newsDomain") + "/api/v2/";
                BaseUrls.activityUrl = "http://" + JsonUtils.getUrl(json, "activityDomain") + "/api/v2/";
                BaseUrls.snatchUrl = "http://" + JsonUtils.getUrl(json, "snatchDomain") + "/api/v2/";
                BaseUrls.testGoodsUrl = "http://" + JsonUtils.getUrl(json, "goodsDomain") + "/api/v2/";
                BaseUrls.streetViewUrl = "http://" + JsonUtils.getUrl(json, "streetviewDomain") + "/api/v2/";
                new ApiUrls2();
                new ApiEndpoints();
                new ApiUrls();
                new BaseUrls();

                if (callback != null) {
                    callback.onText(null);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onTextError(null, null);
    }

    @Override // app.ui.ApiClient.TextCallback
    public final void onTextError(Throwable throwable, String text) {
        if (callback != null) {
            callback.onTextError(null, null);
        }
    }
}
