/*
 * List adapter for topic news rows. getView reuses or inflates a row and binds either its news
 * item or, at position 1 in channel type 3 when hzNewsList1 is enabled, an ad, loading that ad
 * asynchronously the first time and reusing the cached adBean afterwards. Both bind methods fill
 * the same image, title and content views and attach a click listener that opens the news detail
 * or hands the ad off.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.njlife.model.NewsBean;

import java.util.List;

/**
 * 专题新闻列表适配器
 */
public final class TopicNewsAdapter extends BaseListAdapter {

    public List<NewsBean> newsList;
    public String channelType;
    public Handler clickHandler;
    /**
     * Ad cached by TopicAdLoadCallback; null until the first ad load succeeds.
     */
    AdItem adBean;

    public TopicNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.topiccatg_listview_item, null);
        }
        NewsBean news = newsList.get(position);
        // Example: with channel type 3 and the ad config enabled, row 1 becomes the ad slot while
        // row 0 and all others stay news.
        if (1 == position && "3".equals(channelType) && AppConfig.hzNewsList1 != null && AppConfig.hzNewsList1.enabled) {
            if (adBean != null) {
                bindAdItem(view, adBean);
            } else {
                // The row's news item goes to the callback so it can bind news instead if no ad
                // comes back.
                new AdManager2().loadHzAd(AppConfig.hzNewsList1.adId, AppConfig.hzNewsList1.displayCount, AppConfig.hzNewsList1.refreshInterval, new TopicAdLoadCallback(this, view, news));
            }
        } else {
            bindNewsItem(view, news);
        }
        return view;
    }

    void bindNewsItem(View itemView, NewsBean news) {
        ImageView imageView = (ImageView) getCachedView(itemView, R.id.topic_imageview);
        TextView titleView = (TextView) getCachedView(itemView, R.id.topic_news_title);
        TextView contentView = (TextView) getCachedView(itemView, R.id.topic_news_content);
        ((TextView) getCachedView(itemView, R.id.top_news_time)).setText(TimeFormatter.formatRelativeTime(context, new StringBuilder(String.valueOf(news.time)).append(":00").toString()));
        imageView.setVisibility(View.VISIBLE);
        String imageUrl = news.thumb;
        // An invalid thumb leaves whatever image the recycled view already showed.
        if (StringUtils.isValid(imageUrl)) {
            imageLoader.displayImage(imageUrl, imageView, imageOptions);
        }
        titleView.setText(news.title);
        contentView.setText(news.description);
        itemView.setOnClickListener(new TopicNewsItemClickListener(this, news, imageUrl));
    }

    void bindAdItem(View itemView, AdItem ad) {
        ImageView imageView = (ImageView) getCachedView(itemView, R.id.topic_imageview);
        TextView titleView = (TextView) getCachedView(itemView, R.id.topic_news_title);
        TextView contentView = (TextView) getCachedView(itemView, R.id.topic_news_content);
        imageLoader.displayImage(ad.adId, imageView, imageOptions);
        titleView.setText(ad.imageUrl);
        contentView.setText(R.string.ad);
        itemView.setOnClickListener(new TopicAdClickListener(this, ad));
    }
}
