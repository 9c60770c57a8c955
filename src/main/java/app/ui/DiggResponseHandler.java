/*
 * Passes the "message" code and text of a like or unlike reply to TaggedCallback.onResult,
 * together with the tag fixed at construction. Every path passes the same tag, including an
 * invalid reply or a parse exception (-1, null), so the listener can match each result to its
 * request.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class DiggResponseHandler implements ApiClient.TextCallback {
  private final BusApiClient.TaggedCallback callback;
  private final int tag;
  public DiggResponseHandler(BusApiClient client, BusApiClient.TaggedCallback c, int tag) { this.callback = c; this.tag = tag; }
  @Override public void onText(String t) {
    if (StringUtils.isValid(t)) {
      try {
        JSONObject root = NBSJSONObjectInstrumentation.init(t);
        JSONObject message = root.getJSONObject("message");
        int code = StringUtils.getInt(message, "code");
        if (this.callback != null) this.callback.onResult(code, StringUtils.getUrl(message, "text"), this.tag);
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else { onTextError(null, null); }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onResult(-1, null, this.tag); }
}
