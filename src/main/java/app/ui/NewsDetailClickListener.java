/*
 * Opens NewsDetailActivity for one news item on the home panel, passing its id, image URL, title
 * and redirect URL as extras, then logs a statistics event.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NewsDetailClickListener implements View.OnClickListener {
  final HomePanel parent;
  private final String newsId;
  private final String imageUrl;
  private final String newsTitle;
  private final String redirectUrl;

  NewsDetailClickListener(HomePanel parent, String newsId, String imageUrl,
      String newsTitle, String redirectUrl) {
    this.parent = parent;
    this.newsId = newsId;
    this.imageUrl = imageUrl;
    this.newsTitle = newsTitle;
    this.redirectUrl = redirectUrl;
  }

  public final void onClick(View view) {
    // The click is handed to the NBS tracer before anything else runs.
    NBSEventTrace.onClickEvent(view);

    Intent intent;
    Activity activity2;
    String str;
    activity2 = parent.activity;
    intent = new Intent(activity2, NewsDetailActivity.class);
    // Null fields are still put into the Intent, so the detail screen receives the key with a null
    // value.
    intent = intent.putExtra("id", newsId);
    intent = intent.putExtra("imageUrl", imageUrl);
    intent = intent.putExtra("title", newsTitle);
    intent = intent.putExtra("redirecturl", redirectUrl);
    activity2.startActivity(intent);

    str = parent.activity.getString(R.string.statistics_index_newsitem);
    // The event uses category "index" with the statistics_index_newsitem label, and it is sent
    // only after the activity start has been requested.
    StatService.onEvent(this.parent.activity, "index", str);
    return;
  }
}
