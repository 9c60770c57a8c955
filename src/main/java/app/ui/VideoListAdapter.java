/*
 * Shows TV channels as list rows, taking the logo, preview image, channel name, and current and
 * next programme from each VideoDetailBean. It matches VideoGridAdapter except for the row layout,
 * the selector on two inner layouts and a logo height derived from the screen width. Images go
 * through the shared ImageLoader singleton. Each row gets a VideoListClickListener that reads
 * context and mediaId from here.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.VideoDetailBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;


// 视频列表(ListView)
public final class VideoListAdapter extends BaseBusAdapter {
    Context context;
    public List<VideoDetailBean> videos;
    /**
     * Not shown in rows; VideoListClickListener passes it on as the m_id extra when a row is
     * tapped.
     */
    public String mediaId;

    /**
     * One process-wide loader shared with the other adapters; after the first init, the library
     * keeps that configuration and ignores later init calls.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public VideoListAdapter(final Context context) {
        this.context = context;
        // e.g. a maxWidth of 720 caps memory-cached bitmaps at 240 x 240.
        int widthHeight = ScreenUtils.maxWidth / 3;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(widthHeight, widthHeight).build();
        this.imageLoader.init(config);

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // Same options as VideoGridAdapter; WaitPeopleAdapter sets cacheOnDisk to true instead.
        optionsBuilder.cacheInMemory(true);
        DisplayImageOptions.Builder chainedBuilder = optionsBuilder.considerExifParams(true);
        chainedBuilder.cacheOnDisk(false);
        this.displayOptions = chainedBuilder.build();
    }

    @Override
    public final int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final VideoListViewHolder holder;
        if (convertView == null) {
            holder = new VideoListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tvmenu_listview_item, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.tvlistview_item);
            holder.descLayout = (LinearLayout) convertView.findViewById(R.id.tvdesc_layout);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.thunmd_imageview);
            holder.menuImage = (ImageView) convertView.findViewById(R.id.tvmenu_imageview);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.nowTimeText = (TextView) convertView.findViewById(R.id.nowtv_time);
            holder.nowTitleText = (TextView) convertView.findViewById(R.id.nowtv_title);
            holder.nextTimeText = (TextView) convertView.findViewById(R.id.nexttv_time);
            holder.nextTitleText = (TextView) convertView.findViewById(R.id.nexttv_title);
            convertView.setTag(holder);
        } else {
            holder = (VideoListViewHolder) convertView.getTag();
        }

        ViewGroup.LayoutParams params = holder.menuImage.getLayoutParams();
        // The logo height is a seventh of ScreenUtils.minWidth, set on every bind, e.g. 1080 gives
        // 154 px with integer division; the width keeps the layout's value.
        params.height = ScreenUtils.minWidth / 7;
        holder.menuImage.setLayoutParams(params);

        VideoDetailBean video = this.videos.get(position);
        this.imageLoader.displayImage(video.channelLogo, holder.menuImage, this.displayOptions);// 频道图标
        this.imageLoader.displayImage(video.imgUrl, holder.thumbImage, this.displayOptions);// 预览图

        holder.titleText.setText(video.channelName); // 频道名称
        holder.nowTimeText.setText(video.nowEpgTime);// 当前播放时间
        holder.nowTitleText.setText(video.nowEpgName);// 当前播放节目名称
        holder.nextTimeText.setText(video.nextEpgTime);    // 接下来节目时间
        holder.nextTitleText.setText(video.nextEpgName); // 接下来时间名称

        // The selector goes on both inner layouts here, not on convertView as in the grid adapter.
        holder.itemLayout.setBackgroundResource(R.drawable.listview_selector);
        holder.descLayout.setBackgroundResource(R.drawable.listview_selector);


        // A new listener per bind, so a recycled row always holds the bean it now shows.
        convertView.setOnClickListener(new VideoListClickListener(this, video));

        return convertView;
    }

    final class VideoListViewHolder {
        LinearLayout itemLayout, descLayout;
        ImageView thumbImage, menuImage;
        TextView titleText, nowTimeText, nowTitleText, nextTimeText, nextTitleText;
    }
}
