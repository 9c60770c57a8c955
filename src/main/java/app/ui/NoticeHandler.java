/*
 * Reads at_count, digg_count and reply_count from the reply's "data" object and passes them in
 * that order to NoticeCallback.onCounts. An invalid reply reports zero for all three.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class NoticeHandler implements ApiClient.TextCallback {
  private final BusApiClient.NoticeCallback callback;
  NoticeHandler(BusApiClient client, BusApiClient.NoticeCallback c) { this.callback = c; }
  @Override public void onText(String t) {
    if (StringUtils.isValid(t)) {
      try {
        JSONObject response = NBSJSONObjectInstrumentation.init(t);
        // The counts sit under "data", not under "message" as in the other handlers.
        JSONObject data = response.getJSONObject("data");
        if (this.callback != null) this.callback.onCounts(StringUtils.getInt(data, "at_count"), StringUtils.getInt(data, "digg_count"), StringUtils.getInt(data, "reply_count"));
      } catch (Exception e) { e.printStackTrace(); }
    } else {
      onTextError(null, null);
    }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onCounts(0, 0, 0); }
}
