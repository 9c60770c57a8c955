/*
 * When real-time bus data arrives and the activity isn't finishing, parses it against the
 * activity's currentIndex, stores it on LineDetailActivity and updates the progress bar, adapter,
 * distance texts and map state. It also schedules the activity's refresh task 5000 ms later.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineDetailActivity;

public final class MapLoadCallback
  implements BusLineApi.StringCallback
{
  final LineDetailActivity activity;

  public MapLoadCallback(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void onStringLoaded(String paramString)
  {
    if (!this.activity.isFinishing())
    {
      LineDetailActivity localLineDetailActivity = this.activity;
      AdvertParser.Holder.getInstance();
      LineDetailActivity.setRealTime(localLineDetailActivity, AdvertParser.parseRealTimeBuses(paramString, this.activity.currentIndex));
      // The refresh is scheduled only while mainHandler exists, and it is posted before the view
      // updates below.
      if (LineDetailActivity.mainHandler != null)
        LineDetailActivity.mainHandler.postDelayed(LineDetailActivity.getRefreshTask(this.activity), 5000L);
      LineDetailActivity.getProgressBar(this.activity).setVisibility(8);
      LineDetailActivity.refreshAdapter(this.activity);
      LineDetailActivity.updateDistanceTexts(this.activity);
      this.activity.onMapLoaded();
      LineDetailActivity.markRefreshPending(this.activity);
    }
  }
}
