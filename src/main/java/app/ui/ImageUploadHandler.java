/*
 * Handles the reply to a post submission and, when it succeeds, starts uploading the post's
 * images. A message code of 0 takes the new post id from "data" and calls BusApiClient.uploadImage
 * from index 0 with the stored paths; with no paths it reports success at once. Any other code
 * reports -1 with the server's text, and an invalid reply or parse failure reports -1 with null.
 */
package app.ui;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONObject;

public final class ImageUploadHandler implements ApiClient.TextCallback {
  final BusApiClient client;
  private final BusApiClient.CommitCallback callback;
  private final Context context;
  private final List filePaths;
  public ImageUploadHandler(BusApiClient client, List files, Context context, BusApiClient.CommitCallback c) {
    this.client = client;
    this.filePaths = files;
    this.context = context;
    this.callback = c;
  }
  @Override public void onText(String t) {
    if (StringUtils.isValid(t)) {
      try {
        JSONObject response = NBSJSONObjectInstrumentation.init(t);
        JSONObject info = response.getJSONObject("message");
        int code = StringUtils.getInt(info, "code");
        String text = StringUtils.getUrl(info, "text");
        if (code == 0) {
          // This post id is what each image upload sends as pid.
          String postId = StringUtils.getUrl(response, "data");
          if (this.filePaths != null && !this.filePaths.isEmpty()) {
            BusApiClient.uploadImage(this.client, this.context, postId, 0, this.filePaths, this.callback);
          } else if (this.callback != null) {
            this.callback.onUploaded(0, null);
          }
        } else if (this.callback != null) {
          this.callback.onUploaded(-1, text);
        }
      } catch (Exception e) {
        e.printStackTrace();
        onTextError(e, null);
      }
    } else {
      onTextError(null, null);
    }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onUploaded(-1, null); }
}
