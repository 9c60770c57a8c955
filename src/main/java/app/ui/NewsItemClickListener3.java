/*
 * Tapping a home news item launches NewsDetailActivity with its stored id, image URL, title and
 * redirect URL. It then sends a Baidu StatService event labelled with the
 * statistics_index_newsitem string.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NewsItemClickListener3 implements View.OnClickListener {
    NewsItemClickListener3(HomePanel parent, String newsId, String imageUrl, String newsTitle, String redirectUrl) {
        this.parent = parent;
        this.newsId = newsId;
        this.imageUrl = imageUrl;
        this.newsTitle = newsTitle;
        this.redirectUrl = redirectUrl;
    }

    public final void onClick(View view) {
        // The click is handed to NBSEventTrace before the screen is opened.
        NBSEventTrace.onClickEvent(view);
        Activity activity = this.parent.activity;
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent = intent.putExtra("id", this.newsId);
        intent = intent.putExtra("imageUrl", this.imageUrl);
        intent = intent.putExtra("title", this.newsTitle);
        // Each putExtra returns the same Intent, so the reassignments only chain the calls.
        intent = intent.putExtra("redirecturl", this.redirectUrl);
        activity.startActivity(intent);
        // The panel activity is read again here; it is the same field that started the screen
        // above.
        Activity activity2 = this.parent.activity;
        int i = R.string.statistics_index_newsitem;
        String str = activity2.getString(i);
        StatService.onEvent(activity2, "index", str);
    }

    final HomePanel parent;
    private final String newsId;
    private final String imageUrl;
    private final String newsTitle;
    private final String redirectUrl;
}
