/*
 * List adapter that turns WaitPeopleBean entries into wait_listview_item rows. The constructor
 * configures the shared ImageLoader instance and the display options. getView recycles rows
 * through ViewHolder and fills the avatar, name, sex icon and distance from the bean. It also tags
 * each row with its bean for WaitItemClickListener. The public people list must be assigned before
 * the list view asks for a count.
 */
package app.ui;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.WaitPeopleBean;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public final class WaitPeopleAdapter2 extends BaseBusAdapter  {
	public List<WaitPeopleBean> people;
	public MyApplication app;
	ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	private DisplayImageOptions displayOptions;

	public WaitPeopleAdapter2(Context context ) {
		this.context = context;
		// Memory-cached images are limited to a square a third of the screen width; for example,
		// maxWidth 1080 gives 360 by 360.
		int imageWidth =ScreenUtils.maxWidth/3;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(imageWidth, imageWidth).build();
		imageLoader.init(config);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		DisplayImageOptions.Builder options = builder.considerExifParams(true);
		options.cacheOnDisk(true);
   	  	displayOptions =  options.build();
	}

	@Override
	public int getCount() {
		int count = people.size();
		return count;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		// Only a new row is inflated and has its views looked up; recycled rows reuse the holder
		// stored as the view's tag.
		if (view == null) {
			holder = new ViewHolder();
			 
			view = LayoutInflater.from(context).inflate(R.layout.wait_listview_item,null);
			holder.avatar = (ImageView) view.findViewById(R.id.wait_imageview);
			holder.sexIcon = (ImageView) view.findViewById(R.id.wait_sex_imageview);
			holder.sinaIcon = (ImageView) view.findViewById(R.id.sina_imageview);
			holder.nameText = (TextView) view.findViewById(R.id.wait_name_textview);
			holder.distanceText = (TextView) view.findViewById(R.id.wait_distance_textview);
			holder.contentLayout = (RelativeLayout) view.findViewById(R.id.content_item);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		  
		WaitPeopleBean wp = people.get(i);
		
		// WaitItemClickListener reads this tag to know which person was clicked; the bean's
		// direction field serves as the avatar image URI.
		holder.contentLayout.setTag(wp);
		if (wp.direction != null) {
			 imageLoader.displayImage(wp.direction, holder.avatar, this.displayOptions);
		}
		else {
			// Clearing the bitmap stops a recycled row from showing the previous person's image
			// over the background set next.
			holder.avatar.setImageBitmap(null);
			// no image: use the bean's own avatar resource or a random default one
				holder.avatar.setBackgroundResource(wp.avatarResId!=0?wp.avatarResId:AvatarResources.defaultAvatars[new Random().nextInt(20)]); 				
		}
		if (wp.plateNo!=null && !"".equals(wp.plateNo) ){
			holder.nameText.setText(wp.plateNo);
		}
		else {
			holder.nameText.setText(context.getString(R.string.bus_fans_2));
		}
		// A seatCount of 0 leaves the icon unchanged, 1 shows icon_man, and any other value shows
		// icon_woman.
		if (wp.seatCount != 0) {
			if (wp.seatCount == 1) {
				holder.sexIcon.setImageResource(R.drawable.icon_man);				
			}else{			
				holder.sexIcon.setImageResource(R.drawable.icon_woman);	
			}
		}
		String distanceStr = "";	
		// Distance is shown only when both coordinates are non-zero; otherwise the empty string
		// still clears any old text.
		if (0.0!= wp.latitude && 0.0!= wp.longitude) {
			LatLng latLng1 = new LatLng(wp.latitude,wp.longitude);			
			double distance = AMapUtils.calculateLineDistance(MyApplication.latLng, latLng1);
			// Above 1000 the value is shown in km with one decimal, so 2380 gives "2.4km". Up to
			// 1000 it is truncated to whole metres, so 850.9 gives "850m" and exactly 1000 gives
			// "1000m".
			if (distance >1000) {						
				DecimalFormat df = new DecimalFormat("0.0");//格式化小数  			 
				distanceStr += df.format(distance/1000);
				distanceStr += "km";
			}	else {					
				distanceStr += (int)distance;
				distanceStr += "m";
			}					
		}
		
		holder.distanceText.setText(distanceStr);


		// A new listener is attached on every bind; it holds this adapter so it can start
		// activities with the adapter's context.
		holder.contentLayout.setOnClickListener(new WaitItemClickListener(this));

		return view;
	}

	final class ViewHolder {
		ImageView avatar;
		ImageView sexIcon;
		ImageView sinaIcon;
		TextView nameText;
		RelativeLayout contentLayout;
		TextView distanceText;
	}


}
