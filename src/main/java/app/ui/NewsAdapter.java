/*
 * List adapter for the public news list. Each row shows the title, time, description and an
 * optional thumbnail, and opens the news detail when tapped.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.njlife.model.NewsBean;

import java.util.ArrayList;

public final class NewsAdapter extends BaseListAdapter {
    public ArrayList<NewsBean> news;

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        int count;
        // A null list is shown as an empty list instead of failing.
        if (news == null)
            count = 0;
        else
            count = news.size();
        return count;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and only a fresh row is inflated from news_item.
        if (convertView == null) {
            View view = inflater.inflate(R.layout.news_item, null);
            convertView = view;
        }
        TextView title = (TextView) getCachedView(convertView, R.id.newstitle_tv);
        TextView time = (TextView) getCachedView(convertView, R.id.newstime_tv);
        ImageView imageView = (ImageView) getCachedView(convertView, R.id.news_imageview);
        TextView intro = (TextView) getCachedView(convertView, R.id.newsdesc_tv);

        NewsBean bean = news.get(position);
        title.setText(bean.title);
        time.setText(bean.time);
        // The image view is hidden when the bean has no valid thumb. A recycled row therefore
        // shows no leftover image slot.
        imageView.setVisibility(StringUtils.isValid(bean.thumb) ? View.VISIBLE : View.GONE);
        if (StringUtils.isValid(bean.thumb))
            imageLoader.displayImage(bean.thumb, imageView, imageOptions, new NewsImageLoadListener(NewsAdapter.this));

        intro.setText(bean.description);
        // A new listener is attached on each bind, so a recycled view always opens the bean it
        // currently shows.
        convertView.setOnClickListener(new NewsItemClickListener2(this, bean));
        return convertView;
    }
}
