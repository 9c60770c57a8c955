/*
 * Click listener for a topic news row that opens NewsDetailActivity with the item's id, title,
 * thumb URL and redirect URL.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.njlife.model.NewsBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TopicNewsItemClickListener implements View.OnClickListener {

    final TopicNewsAdapter adapter;

    private final NewsBean news;

    private final String imageUrl;

    TopicNewsItemClickListener(TopicNewsAdapter adapter, NewsBean news, String imageUrl) {
        this.adapter = adapter;
        this.news = news;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The click handler is optional; when set it gets empty message -1 before the detail page
        // opens.
        if (this.adapter.clickHandler != null) {
            this.adapter.clickHandler.sendEmptyMessage(-1);
        }
        Intent intent = new Intent();
        intent.putExtra("id", this.news.newsId);
        intent.putExtra("imageUrl", this.imageUrl);
        intent.putExtra("title", this.news.title);
        // fromIndex is always false for rows opened from this list.
        intent.putExtra("fromIndex", false);
        intent.putExtra("redirecturl", this.news.redirectUrl);
        intent.setClass(this.adapter.context, NewsDetailActivity.class);
        this.adapter.context.startActivity(intent);
    }
}
