/*
 * Callback for the info request: it parses the response JSON, takes its "Data" value and stores it
 * in InfoCache, raising the updated flag when an earlier valid payload is being replaced.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class InfoResponseCallback implements ApiClient.TextCallback {
    final InfoCache infoHolder;

    public InfoResponseCallback(InfoCache infoHolder) {
        this.infoHolder = infoHolder;
    }

    @Override
    public final void onText(String text) {
        // Empty or invalid text leaves the cache as it was.
        if (StringUtils.isValid(text)) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(text);
                String data = StringUtils.getUrl(object, "Data");

                // The flag is raised only when a valid payload already existed, so the first load
                // is never marked as an update.
                if (StringUtils.isValid(InfoCache.infoData)) {
                    InfoCache.infoUpdated = true;
                }
                InfoCache.infoData = data;
            } catch (Exception e) {
                // On a parse failure the cache keeps its previous values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onTextError(Throwable error, String text) {
    }
}
