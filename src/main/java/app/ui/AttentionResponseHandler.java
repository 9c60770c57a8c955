/*
 * Turns the server's reply to a follow or unfollow request into one AttentionCallback.onResult
 * call, using the code and text of the reply's "message" object. An invalid reply or a parse
 * exception reports code -1 with a null message.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class AttentionResponseHandler implements ApiClient.TextCallback {
  /**
   * The action given to toggleAttention (0 adds, any other value deletes), returned unchanged with
   * every result.
   */
  private final int attention;
  private final BusApiClient.AttentionCallback callback;
  AttentionResponseHandler(BusApiClient client, BusApiClient.AttentionCallback c, int attention) { this.callback = c; this.attention = attention; }
  @Override public void onText(String t) {
    if (StringUtils.isValid(t)) {
      try {
        JSONObject root = NBSJSONObjectInstrumentation.init(t);
        JSONObject message = root.getJSONObject("message");
        int code = StringUtils.getInt(message, "code");
        if (this.callback != null) this.callback.onResult(code, StringUtils.getUrl(message, "text"), this.attention);
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else { onTextError(null, null); }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onResult(-1, null, this.attention); }
}
