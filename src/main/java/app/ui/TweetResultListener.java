/*
 * Reports the result of the forward request back in TweetedPostActivity.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.TweetedPostActivity;

public final class TweetResultListener implements BusApiClient.TweetCallback {
  final TweetedPostActivity activity;

  public TweetResultListener(TweetedPostActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onMessage(int paramInt, String paramString)
  {
    activity.showLoading(false);
    // Code 0 is success: it shows a toast, returns RESULT_OK (-1) with the launching intent, then
    // closes the screen via onBackPressed.
    if (paramInt == 0)
    {
      Toast.makeText(activity, R.string.tweeted_ok, Toast.LENGTH_SHORT).show();
      activity.setResult(-1, activity.getIntent());
      activity.onBackPressed();
    }
    else
    {
      // Any other code shows the returned message, or the default failure text when that message
      // is not valid.
      if (!StringUtils.isValid(paramString))
        paramString = activity.getString(R.string.tweeted_faild);
      Toast.makeText(activity, paramString, Toast.LENGTH_SHORT).show();
    }
  }
}
