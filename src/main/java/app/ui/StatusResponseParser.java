/*
 * Maps a response's "success" flag to an ApiCallback result, 0 for true and -1 for false, and
 * passes its "msg" text along.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class StatusResponseParser
  implements FormRequest.ResponseListener
{
  final EventApi api;
  private final ApiCallback callback;

  public StatusResponseParser(EventApi paramEventApi, ApiCallback paramBeanCallback)
  {
    this.api = paramEventApi;
    this.callback = paramBeanCallback;
  }

  @Override
  public final void onResponse(String paramString)
  {
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = NBSJSONObjectInstrumentation.init(paramString);
        boolean bool = StringUtils.getBoolean(localJSONObject, "success");
        String str = StringUtils.getUrl(localJSONObject, "msg");
        if (this.callback != null)
          this.callback.onResult(bool ? 0 : -1, str, null);
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // Empty or unparseable input goes through notifyFailure, which for an ApiCallback means
    // onResult(-1, null, null), so the message is null on this path.
    EventApi.notifyFailure(this.callback);
  }
}
