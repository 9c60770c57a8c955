/*
 * Ad-load listener for one topic list row: the first returned ad is cached on the adapter and
 * bound to the row, while a null, empty or failed load binds the row's news item instead.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.njlife.model.NewsBean;

import java.util.List;

final class TopicAdLoadCallback implements AdLoadListener {

    final TopicNewsAdapter adapter;

    private final View itemView;

    private final NewsBean news;

    TopicAdLoadCallback(TopicNewsAdapter adapter, View itemView, NewsBean news) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.news = news;
    }

    @Override
    public final void onLoaded(List<AdItem> banners) {
        if (banners == null || banners.isEmpty()) {
            this.adapter.bindNewsItem(itemView, news);
            return;
        }
        AdItem adItem = banners.get(0);
        // Caching it lets getView bind later from adBean without another request.
        this.adapter.adBean = adItem;
        this.adapter.bindAdItem(itemView, adItem);
    }

    @Override
    public final void onFailed() {
        this.adapter.bindNewsItem(itemView, news);
    }
}
