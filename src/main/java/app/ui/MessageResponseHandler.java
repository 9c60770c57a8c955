/*
 * Passes the "message" code and text of a progress-reporting request's reply to
 * TweetCallback.onMessage. An invalid reply or a parse failure reports -1 with null text.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class MessageResponseHandler implements ApiClient.ProgressCallback {
  private final BusApiClient.TweetCallback callback;
  public MessageResponseHandler(BusApiClient client, BusApiClient.TweetCallback c) { this.callback = c; }
  /**
   * Progress updates are accepted and discarded; only the final reply reaches the callback.
   */
  @Override public void onProgress(int current, int total) { }
  @Override public void onText(String t) {
    if (StringUtils.isValid(t)) {
      try {
        JSONObject root = NBSJSONObjectInstrumentation.init(t);
        JSONObject message = root.getJSONObject("message");
        if (this.callback != null) {
          this.callback.onMessage(StringUtils.getInt(message, "code"), StringUtils.getUrl(message, "text"));
        }
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else {
      onTextError(null, null);
    }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onMessage(-1, null); }
}
