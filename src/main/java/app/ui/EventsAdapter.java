/*
 * Adapter for the events list that binds each EventsBean to a recycled row. A row shows the
 * thumbnail, title, address, price with a unit-dependent label and colour, follow and join counts,
 * and an expired badge. singleLine controls both the title layout and what a click on the row
 * opens. It uses its own display options, cached in memory only, instead of the base imageOptions.
 * It reads rows from the public events list, which the list fragment replaces and appends to.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cn.selnevan.fragment.event.EventsBean;

import java.util.ArrayList;

/**
 * 活动列表的adaptr
 */
public final class EventsAdapter extends BaseListAdapter {
    /**
     * Built in the constructor; unlike the base options, these skip the disk cache.
     */
    private DisplayImageOptions options;

    /** 判断是列表还是图片列表 */
    public boolean singleLine = true;

    /** 活动列表数据 */
    public ArrayList<EventsBean> events;

    ImageLoader loader = ImageLoader.getInstance();

    public EventsAdapter(final Context context) {
        super(context);

        final int imageSize = ScreenUtils.maxWidth / 3;
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(imageSize, imageSize)
                .build();
        loader.init(config);

        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        final DisplayImageOptions.Builder defaults = builder.considerExifParams(true);
        defaults.cacheOnDisk(false);
        options = defaults.build();
    }

    /**
     * A null list counts as empty, so getView is never asked for a row from it.
     */
    @Override
    public
    int getCount() { return events == null ? 0 : events.size(); }

    @Override
    public
    View getView(final int i, View view, final ViewGroup viewGroup) {
        // Recycled rows keep their cached child views in the tag, so every lookup after the first
        // is a map hit.
        if (view == null) {
            view = inflater.inflate(R.layout.events_item, null);
        }

        final View expiredLayout = getCachedView(view, R.id.expired_layout);// 过期的图标
        final ImageView imageView = (ImageView) getCachedView(view, R.id.events_imageview);// 活动图标
        final RelativeLayout imageLayout = (RelativeLayout) getCachedView(view, R.id.events_imageviewlayout);
        final android.view.ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        // The image area keeps a 640:280 ratio to the screen width, e.g. a 720 px screen gives 280
        // * 720 / 640.0 = 315 px.
        params.height = (int) (280 * ScreenUtils.maxWidth / 640.0);
        imageLayout.setLayoutParams(params);
        final TextView titleView = (TextView) getCachedView(view, R.id.events_title_textview);// 标题
        final TextView addressView = (TextView) getCachedView(view, R.id.events_address_layout);// 地址
        final TextView nullpriceview = (TextView) getCachedView(view, R.id.needprice_tv);// 价格
        final TextView priceView = (TextView) getCachedView(view, R.id.needpriceunit_tv);// 价格单位
        final TextView favView = (TextView) getCachedView(view, R.id.collect_num_textview);// 收藏人数
        final TextView joinView = (TextView) getCachedView(view, R.id.join_num_textview);// 参与人数

        final EventsBean event = events.get(i);
        nullpriceview.setText(event.price);
        final int priceType = event.priceUnit;// 是慧币还是积分
        // 0 shows the points unit in yellow and 1 the coin unit in blue; any other value keeps
        // whatever a recycled row showed before.
        switch (priceType) {
        case 0:
            priceView.setText(R.string.unit_intrgal);
            nullpriceview.setTextColor(Color.rgb(254, 202, 67));
            break;
        case 1:
            nullpriceview.setTextColor(Color.rgb(0, 169, 230));
            priceView.setText(R.string.unit_coin);
            break;
        default:
            break;
        }

        final boolean visible = event.isEnd;

        expiredLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        final String url = event.thumbUrl;
        // Without a thumbnail the old bitmap is cleared, so a recycled row does not show another
        // event's image, and a placeholder background is set.
        if (StringUtils.isValid(url)) {
            loader.displayImage(url, imageView, options);
        } else {
            imageView.setImageBitmap(null);
            imageView.setBackgroundResource(R.drawable.bg_nopicture);
        }
        titleView.setText(event.name);
        addressView.setText(getString2(R.string.eventaddress) + event.address);
        favView.setText(event.followCount);
        favView.setTag(event.followCount);
        joinView.setText(event.joinCount);
        joinView.setTag(event.joinCount);
        if (singleLine) {
            titleView.setSingleLine(true);
        } else {
            titleView.setSingleLine(false);
        }

        // A new listener is made on every bind to capture this row's event, so clicks on recycled
        // rows open the right item.
        view.setOnClickListener(new EventItemClickListener3(this, event, url));
        return view;
    }
}
