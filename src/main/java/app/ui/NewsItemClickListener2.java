/*
 * Opens NewsDetailActivity for one tapped news row, started from the adapter's context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.njlife.model.NewsBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NewsItemClickListener2 implements View.OnClickListener {
    final NewsAdapter adapter;
    private final NewsBean news;

    NewsItemClickListener2(NewsAdapter newsadapter, NewsBean newsbean) {
        adapter = newsadapter;
        news = newsbean;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        // Extras carry the bean's id, its thumb as imageUrl, its title and its redirect URL.
        // ispush is set to true for every row.
        intent.putExtra("id", news.newsId).putExtra("imageUrl", news.thumb).putExtra("title", news.title).putExtra("redirecturl", news.redirectUrl).putExtra("ispush", true);
        intent.setClass(adapter.context, NewsDetailActivity.class);
        adapter.context.startActivity(intent);
    }
}
