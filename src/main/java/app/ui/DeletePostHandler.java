/*
 * Reads the "message" object of a delete-post reply and passes its code and text to
 * DeleteCallback.onResult. An invalid reply or a parse exception reports -1 with null text; with a
 * null callback every outcome does nothing.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class DeletePostHandler implements ApiClient.TextCallback {
  private final BusApiClient.DeleteCallback callback;
  DeletePostHandler(BusApiClient client, BusApiClient.DeleteCallback c) { this.callback = c; }
  @Override public void onText(String t) {
    if (StringUtils.isValid(t)) {
      try {
        JSONObject response = NBSJSONObjectInstrumentation.init(t);
        JSONObject info = response.getJSONObject("message");
        if (this.callback != null) {
          this.callback.onResult(StringUtils.getInt(info, "code"), StringUtils.getUrl(info, "text"));
        }
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else {
      onTextError(null, null);
    }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onResult(-1, null); }
}
