/*
 * Turns a join response into a ResultCallback status code. The code is 0 only when "success" is
 * true, a "data" object exists and its "status" equals 1; otherwise it is -1.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class JoinResultParser
  implements FormRequest.ResponseListener
{
  final EventApi api;
  private final ResultCallback callback;

  JoinResultParser(EventApi paramEventApi, ResultCallback paramValueCallback)
  {
    this.api = paramEventApi;
    this.callback = paramValueCallback;
  }

  @Override
  public final void onResponse(String paramString)
  {
    String localObject = null;
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = NBSJSONObjectInstrumentation.init(paramString);
        boolean bool = StringUtils.getBoolean(localJSONObject, "success");
        localObject = StringUtils.getUrl(localJSONObject, "msg");
        int i = -1;
        if ((bool) && (localJSONObject.has("data")))
          i = StringUtils.getInt(localJSONObject.getJSONObject("data"), "status");
        // On this parsed path the message is never passed on, even when it was read.
        if (this.callback != null)
          this.callback.onResult(1 == i ? 0 : -1, null, null);
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // Reached for invalid input or a thrown exception; msg holds whatever was read before the
    // failure. A body with success true whose data is not an object passes its msg, while
    // unparseable text passes null.
    if (this.callback != null)
      this.callback.onResult(-1, localObject, null);
  }
}
