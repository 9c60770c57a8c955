/*
 * Fills a grid of people waiting, each cell showing an avatar, a sex icon and the distance from
 * the app's current position. Cell views are cached in a WaitPeopleViewHolder on the view tag. The
 * content layout's tag holds the WaitPeopleBean, which PersonClickListener reads when the cell is
 * tapped. Avatars load through the shared ImageLoader singleton, with disk caching turned on in
 * these options.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.WaitPeopleBean;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

// 等车的人
public final class WaitPeopleAdapter extends BaseBusAdapter {
    Context context;

    public List<WaitPeopleBean> people;
    public MyApplication app;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;


    public WaitPeopleAdapter(final Context context) {
        this.context = context;
        int widthHeight = ScreenUtils.maxWidth / 3;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(widthHeight, widthHeight).build();
        this.imageLoader.init(config);

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        DisplayImageOptions.Builder chainedBuilder = optionsBuilder.considerExifParams(true);
        chainedBuilder.cacheOnDisk(true);
        this.displayOptions = chainedBuilder.build();
    }

    @Override
    public final int getCount() {
        // Requires people to be set before the grid asks for a count.
        return people.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final WaitPeopleViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WaitPeopleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.wait_gridview_item, null);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_item);
            viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.wait_imageview);
            viewHolder.sexImage = (ImageView) convertView.findViewById(R.id.wait_sex_imageview);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.wait_distance_textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WaitPeopleViewHolder) convertView.getTag();
        }

        convertView.setBackgroundResource(R.drawable.listview_selector);

        WaitPeopleBean waitPeople = people.get(position);
        // The bean rides on the content layout's tag, because PersonClickListener keeps only the
        // adapter and reads the person from the clicked view.
        viewHolder.contentLayout.setTag(waitPeople);

        // 图像。头像
        if (people.get(position).direction != null) {
            // direction holds the avatar URL here; when it is null, the bitmap is cleared and a
            // drawable background is used instead.
            this.imageLoader.displayImage(waitPeople.direction, viewHolder.avatarImage, this.displayOptions);
        } else {
            viewHolder.avatarImage.setImageBitmap(null);
            // avatarResId 0 picks one of the first 20 defaultAvatars at random on each bind, so the
            // array needs at least 20 entries. Any other value is the drawable id.
            viewHolder.avatarImage.setBackgroundResource(waitPeople.avatarResId == 0 ? AvatarResources.defaultAvatars[new Random().nextInt(20)] : waitPeople.avatarResId);
        }

        // 性别
        if (waitPeople.seatCount != 0) {
            // seatCount 1 shows the man icon and any other non-zero value the woman icon; 0 leaves
            // the image unchanged.
            if (waitPeople.seatCount == 1) {
                viewHolder.sexImage.setImageResource(R.drawable.icon_man);
            } else {
                viewHolder.sexImage.setImageResource(R.drawable.icon_woman);
            }
        }

        // 距离
        String distanceStr = "";
        // A zero latitude or longitude counts as no position and leaves the text empty. Otherwise
        // the straight-line distance from MyApplication.latLng is in metres. Above 1000 it shows
        // in km to one decimal, e.g. 1234.5 becomes 1.2km. Up to 1000 it is truncated to whole
        // metres, e.g. 999.9 becomes 999m.
        if (0 != waitPeople.latitude && 0 != waitPeople.longitude) {
            LatLng latLng = new LatLng(waitPeople.latitude, waitPeople.longitude);
            double distance = AMapUtils.calculateLineDistance(MyApplication.latLng, latLng);
            if (distance > 1000) {
                DecimalFormat df = new DecimalFormat("0.0");
                distanceStr = df.format(distance / 1000)
                        + "km";
            } else {
                distanceStr = (int) distance + "m";
            }
        }
        viewHolder.distanceText.setText(distanceStr);

        // A new listener per bind that holds only the adapter; the person comes from the clicked
        // view's tag.
        viewHolder.contentLayout.setOnClickListener(new PersonClickListener(this));
        return convertView;
    }

    final class WaitPeopleViewHolder {
        LinearLayout contentLayout;
        ImageView avatarImage, sexImage;
        TextView distanceText;
    }
}
