/*
 * Shows a one-button prompt dialog for an activity, and holds an eagerly built shared instance
 * plus the listener interface that upload callbacks report to.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.cn.selnevan.R;

public final class DialogUtil
{
  public static void showAlert(Activity paramActivity, String paramString)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramActivity);
    localBuilder.setTitle(R.string.prompt).setIcon(17301543).setMessage(paramString);
    // The OK button has no listener, so pressing it only dismisses the dialog.
    localBuilder.setPositiveButton(R.string.ok, null).show();
  }

  public static final class InstanceHolder
  {
    /**
     * Built when InstanceHolder is first loaded, not when DialogUtil itself is.
     */
    private static final DialogUtil INSTANCE = new DialogUtil();

    public static DialogUtil getInstance()
    {
      return INSTANCE;
    }
  }

  public static abstract interface UploadListener
  {
    public abstract void onFailure();

    /**
     * ImageUploadCallback forwards its two progress counts here unchanged.
     */
    public abstract void onProgress(int paramInt1, int paramInt2);

    public abstract void onSuccess(String paramString);
  }
}
