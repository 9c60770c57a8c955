/*
 * Checks an upload response's State field. "0" passes a null text to the wrapped
 * ApiClient.TextCallback. Every other case, including empty or unparseable input, shows the
 * upload_no alert on the activity.
 */
package app.ui;

import android.app.Activity;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class UploadFailCallback
  implements ApiClient.TextCallback
{
  final DialogUtil helper;
  private final ApiClient.TextCallback listener;
  private final Activity activity;

  public UploadFailCallback(DialogUtil paramDialogUtil, ApiClient.TextCallback paramHttpCallback, Activity paramActivity)
  {
    this.helper = paramDialogUtil;
    this.listener = paramHttpCallback;
    this.activity = paramActivity;
  }

  @Override
  public final void onText(String paramString)
  {
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = NBSJSONObjectInstrumentation.init(paramString);
        if ("0".equals(StringUtils.getUrl(localJSONObject, "State")))
        {
          // The listener receives null, not the response body, so it learns only that the upload
          // succeeded.
          if (this.listener != null)
            this.listener.onText(null);
          return;
        }
        onTextError(null, null);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    onTextError(null, null);
  }

  @Override
  public final void onTextError(Throwable paramThrowable, String paramString)
  {
    // Only the alert is shown here; the wrapped listener is not told about the failure.
    DialogUtil.showAlert(this.activity, this.activity.getString(R.string.upload_no));
  }
}
