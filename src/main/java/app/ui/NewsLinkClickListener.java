/*
 * On click, takes the user from the home panel to NewsDetailActivity for one news link, carrying
 * id, imageUrl, title and redirecturl extras, and logs an "index" statistics event.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NewsLinkClickListener implements View.OnClickListener {
  final HomePanel parent;
  private final String newsId;
  private final String imageUrl;
  private final String newsTitle;
  private final String redirectUrl;

  /**
   * Values are stored as given; nulls are neither checked nor replaced.
   */
  NewsLinkClickListener(HomePanel parent, String newsId, String imageUrl, String newsTitle, String redirectUrl) {
    this.parent = parent;
    this.newsId = newsId;
    this.imageUrl = imageUrl;
    this.newsTitle = newsTitle;
    this.redirectUrl = redirectUrl;
  }

  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);

    Intent intent;
    Activity activity;
    String str;
    activity = parent.activity;
    // The Intent names NewsDetailActivity explicitly, so no intent-filter matching is involved.
    intent = new Intent(activity, NewsDetailActivity.class);
    intent = intent.putExtra("id", newsId);
    intent = intent.putExtra("imageUrl", imageUrl);
    intent = intent.putExtra("title", newsTitle);
    intent = intent.putExtra("redirecturl", redirectUrl);
    activity.startActivity(intent);

    str = parent.activity.getString(R.string.statistics_index_newsitem);
    // The label comes from the statistics_index_newsitem string resource, resolved at click time.
    StatService.onEvent(this.parent.activity, "index", str);
    return;
  }
}
