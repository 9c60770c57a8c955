/*
 * Interprets an image upload response and reports the outcome to a DialogUtil.UploadListener.
 * Progress counts pass straight through, and a usable image URL goes to onSuccess. Every other
 * outcome goes through onTextError, which calls onFailure and, while the activity is alive, shows
 * the upload_no alert.
 */
package app.ui;

import android.app.Activity;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class ImageUploadCallback
  implements ApiClient.ProgressCallback
{
  final DialogUtil helper;
  private final DialogUtil.UploadListener listener;
  private final Activity activity;

  public ImageUploadCallback(DialogUtil paramDialogUtil, DialogUtil.UploadListener paramUploadListener, Activity paramActivity)
  {
    this.helper = paramDialogUtil;
    this.listener = paramUploadListener;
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
        // Success needs State "0" and a Data field that is itself JSON text holding a valid
        // imgurl. For example, {"State":"0","Data":"{\"imgurl\":\"a.jpg\"}"} gives
        // onSuccess("a.jpg").
        if ("0".equals(StringUtils.getUrl(localJSONObject, "State")))
        {
          String str1 = StringUtils.getUrl(localJSONObject, "Data");
          if (StringUtils.isValid(str1))
          {
            String str2 = StringUtils.getUrl(NBSJSONObjectInstrumentation.init(str1), "imgurl");
            if (StringUtils.isValid(str2))
            {
              // This call sits inside the try, so an exception thrown by onSuccess is caught and
              // also leads to onTextError.
              if (this.listener != null)
                this.listener.onSuccess(str2);
              return;
            }
            onTextError(null, null);
            return;
          }
          onTextError(null, null);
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
  public final void onProgress(int paramInt1, int paramInt2)
  {
    if (this.listener != null)
      this.listener.onProgress(paramInt1, paramInt2);
  }

  @Override
  public final void onTextError(Throwable paramThrowable, String paramString)
  {
    if (this.listener != null)
      this.listener.onFailure();
    // The alert is skipped when the activity is null or finishing, so a closed screen gets no
    // dialog.
    if ((this.activity != null) && (!this.activity.isFinishing()))
      DialogUtil.showAlert(this.activity, this.activity.getString(R.string.upload_no));
  }
}
