/*
 * Parses the ad-config reply requested by AppConfigCallback into the static ad slot fields of
 * AppConfig, one group under hzswitch and one under jdswitch. Each slot is read with
 * AppConfig.parseCpmSwitch and then given fixed or screen-dependent display values. A failed
 * request changes nothing, and a parse exception stops the remaining assignments while earlier
 * ones stay in place.
 */
package app.ui;

import org.json.JSONObject;

final class HzSwitchCallback implements ApiClient.TextCallback {
    final AppConfig config;

    HzSwitchCallback(AppConfig config) {
        this.config = config;
    }

    @Override // app.ui.ApiClient.TextCallback
    public final void onText(String text) {
        try {
            JSONObject json = AppConfig.parseJson(text);

            // A reply without hzswitch leaves those slots at their previous values.
            if (json.has("hzswitch")) {
                JSONObject hzswitch = json.getJSONObject("hzswitch");
                AppConfig.hzIndex1 = AppConfig.parseCpmSwitch(hzswitch, "index1");
                // index1, index2 and newslist1 get the fixed values 120 and 78, while newslist_top
                // and task take theirs from applyScreenSize.
                AppConfig.hzIndex1.displayCount = 120;
                AppConfig.hzIndex1.refreshInterval = 78;
                AppConfig.hzIndex2 = AppConfig.parseCpmSwitch(hzswitch, "index2");
                AppConfig.hzIndex2.displayCount = 120;
                AppConfig.hzIndex2.refreshInterval = 78;
                AppConfig.hzNewsListTop = AppConfig.parseCpmSwitch(hzswitch, "newslist_top");
                AppConfig.applyScreenSize(AppConfig.hzNewsListTop);
                AppConfig.hzNewsList1 = AppConfig.parseCpmSwitch(hzswitch, "newslist1");
                AppConfig.hzNewsList1.displayCount = 120;
                AppConfig.hzNewsList1.refreshInterval = 78;
                AppConfig.hzTask = AppConfig.parseCpmSwitch(hzswitch, "task");
                AppConfig.applyScreenSize(AppConfig.hzTask);
            }

            if (json.has("jdswitch")) {
                JSONObject jdswitch = json.getJSONObject("jdswitch");
                AppConfig.jdNews = AppConfig.parseCpmSwitch(jdswitch, "news");
                AppConfig.jdStation = AppConfig.parseCpmSwitch(jdswitch, "station");
                AppConfig.jdLine = AppConfig.parseCpmSwitch(jdswitch, "line");
                // Only the line slot gets a size string; the other jd slots keep what
                // parseCpmSwitch set.
                AppConfig.jdLine.adSize = "640x100";
                AppConfig.jdSearch = AppConfig.parseCpmSwitch(jdswitch, "search");
                AppConfig.jdCheck = AppConfig.parseCpmSwitch(jdswitch, "check");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so the slots keep whatever values they had before the request.
     */
    @Override // app.ui.ApiClient.TextCallback
    public final void onTextError(Throwable throwable, String text) {
    }
}
