/*
 * Replaces the line detail adapter's robInfos map with the loaded one and redraws the list; a null
 * map is stored as it is.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;

import java.util.Map;

public final class LineRobInfoCallback
  implements BusLineApi.RobInfoCallback
{
  final LineDetailActivity activity;

  public LineRobInfoCallback(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void onRobInfosLoaded(Map<String, LineRobInfo> paramMap)
  {
    LineDetailActivity.getAdapter(this.activity).robInfos = paramMap;
    LineDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
  }
}
