/*
 * Reports the result of publishing a new post back in WriteNewDynamicActivity.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.WriteNewDynamicActivity;

public final class WriteResultListener implements BusApiClient.CommitCallback {
  final WriteNewDynamicActivity activity;

  public WriteResultListener(WriteNewDynamicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onUploaded(int paramInt, String paramString)
  {
    activity.showLoading(false);
    // Code 0 is success: it shows a toast, sets RESULT_OK (-1) without a data intent, then closes
    // the screen via onBackPressed.
    if (paramInt == 0)
    {
      Toast.makeText(activity, R.string.commit_sys_ok, Toast.LENGTH_SHORT).show();
      activity.setResult(-1);
      activity.onBackPressed();
    }
    else
    {
      // Any other code shows the returned message, or the default failure text when that message
      // is not valid.
      if (!StringUtils.isValid(paramString))
        paramString = activity.getString(R.string.commit_sys_no);
      Toast.makeText(activity, paramString, Toast.LENGTH_SHORT).show();
    }
  }
}
