/*
 * Shows the full article for one news entry. It starts NewsDetailActivity with the entry's id,
 * imageUrl, title and redirecturl extras, then counts the tap under the "index" statistics
 * category.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NewsEntryClickListener implements View.OnClickListener {

    NewsEntryClickListener(HomePanel parent, String newsId, String imageUrl, String newsTitle,
            String redirectUrl) {
        this.parent = parent;
        this.newsId = newsId;
        this.imageUrl = imageUrl;
        this.newsTitle = newsTitle;
        this.redirectUrl = redirectUrl;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        Intent intent;
        Activity activity2;
        String str;
        activity2 = parent.activity;
        // The panel's activity serves both as the Intent's context and as the caller of
        // startActivity.
        intent = new Intent(activity2, NewsDetailActivity.class);
        intent = intent.putExtra("id", newsId);
        intent = intent.putExtra("imageUrl", imageUrl);
        intent = intent.putExtra("title", newsTitle);
        intent = intent.putExtra("redirecturl", redirectUrl);
        activity2.startActivity(intent);

        str = parent.activity.getString(R.string.statistics_index_newsitem);
        // The event is logged only after startActivity returns, so a start that throws also skips
        // the event.
        StatService.onEvent(this.parent.activity, "index", str);
        return;
    }

    final HomePanel parent;

    /**
     * These four values are fixed at construction and sent unchanged on every click.
     */
    private final String newsId;
    private final String imageUrl;
    private final String newsTitle;
    private final String redirectUrl;
}
