/*
 * List adapter for a user ranking: the caller assigns items, and each row is drawn from one
 * IntegralRangeBean. The row whose uid matches the signed-in user's phone gets a grey bordered
 * background, a "my rank" line in place of the user info block and red wealth text. Other rows
 * alternate between two background colours. The avatar goes through the shared ImageLoader with
 * rounded corners, sortType picks score or gold, and each row gets an IntegralItemClickListener
 * for its bean.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.IntegralRangeBean;

import java.util.List;

public final class IntegralRangeAdapter extends BaseBusAdapter {

	/**
	 * getInstance returns the shared loader, and the constructor's init call configures it.
	 */
	ImageLoader loader = ImageLoader.getInstance();
	Context context;
	Resources resources;
	LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	public int sortType;// 0按照积分排列，1为按照金币排列排行

	public IntegralRangeAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		inflater = LayoutInflater.from(context);
		// Images are limited to a third of ScreenUtils.maxWidth per side, e.g. 720 gives 240.
		int diiameter = ScreenUtils.maxWidth / 3;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(diiameter, diiameter).build();
		loader.init(config);
		// The options cache images in memory and on disk and keep the old image in the view until
		// the new one arrives, since resetViewBeforeLoading is false. Corners are rounded with a
		// radius of 20.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		DisplayImageOptions.Builder options = builder.cacheOnDisk(true);
		options.resetViewBeforeLoading(false);
		options.displayer(new RoundedBitmapDisplayer(20));
		this.displayOptions = options.build();

	}

	/**
	 * Must be set before rows are drawn: getCount treats null as empty, but getView indexes the
	 * list directly.
	 */
	public List<IntegralRangeBean> items;

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.integralrange_item, null);
		}

		StatelistLinearlayout item = (StatelistLinearlayout) getCachedView(convertView, R.id.item);// 根布局
		View userinfo_layout = getCachedView(convertView, R.id.userinfo_layout);
		TextView myrange_textview = (TextView) getCachedView(convertView,
				R.id.myrange_textview);
		ImageView useriamgeview = (ImageView) getCachedView(convertView, R.id.useriamgeview);// 用户头像
		TextView userrange_textview = (TextView) getCachedView(convertView,
				R.id.userrange_textview);// 用户排行
		TextView username_textview = (TextView) getCachedView(convertView,
				R.id.username_textview);// 用户名
		TextView coin_textview = (TextView) getCachedView(convertView, R.id.coin_textview);// 财富
		ImageView sex_imageview = (ImageView) getCachedView(convertView, R.id.sex_imageview);// 性别

		IntegralRangeBean bean = items.get(position);
		// For other users mColor and leng stay 0, so the pressed shape below gets no border. The
		// current user's row gets a 1-wide border in grey 214.
		int mColor = 0, leng = 0;
		if (StringUtils.isEqual(MyApplication.userCenter.phone, bean.uid)) {
			mColor = Color.rgb(214, 214, 214);
			leng = 1;
			item.setNormalShape(Color.rgb(241, 241, 241), 0, 1, Color.rgb(214,
					214, 214)); // 背景色
		} else {
			// Even positions are white and odd positions are rgb(249, 249, 246), e.g. rows 0 and 2
			// white and row 1 tinted.
			if (position % 2 == 0) {
				item.setNormalShape(Color.WHITE, 0, 0, 0); // 背景色
			} else {
				item.setNormalShape(Color.rgb(249, 249, 246), 0, 0, 0); // 背景色
			}
		}
		// Set after the normal shape on every row, so applyStateList runs with both states filled
		// in. The pressed fill is always green_1.
		item.setPressedShape(resources.getColor(R.color.green_1), 0, leng,
				mColor).applyStateList();
		// Both branches set visibility explicitly because convertView may be a recycled row that
		// last showed the other case.
		if (StringUtils.isEqual(MyApplication.userCenter.phone, bean.uid)) {
			userinfo_layout.setVisibility(View.GONE);
			myrange_textview.setVisibility(View.VISIBLE);
			myrange_textview.setText(this.context
					.getString(R.string.myrange)
					+ "        " + bean.number);
			coin_textview.setTextColor(resources.getColor(R.color.red_3));
		} else {
			userinfo_layout.setVisibility(View.VISIBLE);
			myrange_textview.setVisibility(View.GONE);
			coin_textview.setTextColor(context.getResources().getColor(
					R.color.black_1));
		}

		String url = bean.photo;
		// Without a valid URL, any pending load into this recycled ImageView is cancelled and its
		// image cleared before the default icon is set, so an earlier user's avatar cannot land in
		// this row.
		if (StringUtils.isValid(url)) {
			loader.displayImage(url, useriamgeview, displayOptions);
		} else {
			loader.cancelDisplayTask(useriamgeview);
			useriamgeview.setImageDrawable(null);
			useriamgeview
					.setBackgroundResource(R.drawable.biz_topic_micro_author_icon);
		}

		userrange_textview.setText(bean.number);
		username_textview.setText(bean.name);
		// sex 1 shows the man icon; any other value, including 0, shows the woman icon.
		sex_imageview.setBackgroundResource(1 == bean.sex ? R.drawable.icon_man
				: R.drawable.icon_woman);
		// sortType 0 shows score after the coins label; any other value shows gold after the gold
		// label.
		if (sortType == 0) {
			coin_textview.setText(context.getString(R.string.coins) + bean.score);
		} else {
			coin_textview.setText(context.getString(R.string.gold) + bean.gold);
		}

		// A new listener is set on every bind, so a recycled row opens the profile of the bean it
		// now shows.
		item.setOnClickListener(new IntegralItemClickListener(this, bean));

		return convertView;

	}

}
