/*
 * Binds CircleDynamicBean items into rows of R.layout.msgreply_item and routes taps on them. Each
 * row shows an avatar, a name, an optional source line, the item's text and a quoted post line
 * with an optional image. New listeners are attached on every bind so they carry that row's
 * position and bean. Avatar taps open the user page, mention taps in either text go through
 * openReplyTarget, and a tap elsewhere on the row opens the post detail.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.personal_main_activity;

import java.util.ArrayList;

public final class CircleReplyAdapter extends BaseListAdapter {
	/**
	 * Every item must be a CircleDynamicBean, since getView casts each one; null gives an empty
	 * list.
	 */
	public ArrayList<BusBaseBean> replies;
	/**
	 * Picks the content view: 0 and 1 show the content_tv view, 2 shows the atcontent_tv view
	 * instead; any other value changes neither.
	 */
	public int replyType = 0;

	public CircleReplyAdapter(Context paramContext) {
		super(paramContext);
	}

	@Override
	public final int getCount() {
		return this.replies == null ? 0 : this.replies.size();
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.msgreply_item, null);
		}
		final ImageView avatarView = (ImageView) getCachedView(convertView,
				R.id.userimageview);
		final TextView authorNameView = (TextView) getCachedView(convertView,
				R.id.username_tv);

		View fromLayout = getCachedView(convertView, R.id.from);
		final TextView fromView = (TextView) getCachedView(convertView,
				R.id.from_tv);
		final TextView relativeTimeView = (TextView) getCachedView(
				convertView, R.id.time_tv);
		final CircleTextView authorContentView = (CircleTextView) getCachedView(
				convertView, R.id.content_tv);
		final View replyContentView = getCachedView(convertView,
				R.id.atcontent_tv);
		final ImageView imageView = (ImageView) getCachedView(convertView,
				R.id.postimagview);
		final CircleTextView sourceContentView = (CircleTextView) getCachedView(
				convertView, R.id.postcontent_tv);
		// Set on every bind, so mentions in the quoted line are handled only through
		// mentionListener.
		sourceContentView.linkifyEnabled = false;

		// Pick the content view by reply type
		switch (replyType) {
		case 0:
			authorContentView.setVisibility(View.VISIBLE);
			replyContentView.setVisibility(View.GONE);
			break;
		case 1:
			authorContentView.setVisibility(View.VISIBLE);
			replyContentView.setVisibility(View.GONE);
			break;
		case 2:
			authorContentView.setVisibility(View.GONE);
			replyContentView.setVisibility(View.VISIBLE);
			break;
		}

		CircleDynamicBean bean = ((CircleDynamicBean) this.replies
				.get(position));
		// The bean's topic field is loaded as the avatar image.
		this.imageLoader.displayImage(((CircleDynamicBean) bean).topic, avatarView,
				this.imageOptions);
		authorNameView.setText(bean.tag);
		if (StringUtils.isValid(bean.coverUrl)) {
			fromLayout.setVisibility(View.VISIBLE);
			fromView.setText(bean.coverUrl);
		} else {
			fromLayout.setVisibility(View.GONE);
			// Recycled rows keep their old text, so the source text is cleared whenever the row
			// hides it.
			fromView.setText(null);
		}
		relativeTimeView.setText(bean.nickname);
		// Runs after the replyType switch, so a null or blank phone hides this view (8 is
		// View.GONE, 0 is View.VISIBLE) even for types 0 and 1.
		authorContentView
				.setVisibility((bean.phone == null)
						|| ("".equals(bean.phone.trim())) ? 8 : 0);
		authorContentView.setText(bean.phone);
		String str2 = "";
		// The quoted line gets a prefix only when replyCount is non-zero: avatarUrl plus "//" if
		// set, else the tweedpost2 string. For example, remark "a", avatarUrl "b" and createTime
		// "c" give "@a\nb//c"; with replyCount 0 it is "@a\nc".
		if (bean.replyCount != 0) {
			if ((bean.avatarUrl != null) && (!"".equals(bean.avatarUrl))) {
				str2 = bean.avatarUrl + "//";
			} else {
				str2 = this.getString2(R.string.tweedpost2);
			}
		}
		str2 = str2 + bean.createTime;
		sourceContentView.setText("@" + bean.remark + "\n" + str2);

		// Set children listeners
		avatarView.setOnClickListener(new ReplyUserClickListener(this, bean));
		authorContentView.mentionListener = new ReplyTextListener(this,
				position, bean);
		sourceContentView.mentionListener = new ReplyPostTextListener(this,
				position, bean);
        // Only the first image URL is shown; a failed load gets a fallback drawable from
        // ReplyImageLoadListener, and rows without images hide the view so a recycled row shows no
        // stale picture.
        if( null != bean.imageUrls && !bean.imageUrls.isEmpty() ){
            imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(bean.imageUrls.get(0) , imageView, imageOptions, new ReplyImageLoadListener(this));
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The row tap opens the post detail for a result, with request code 4000.
        convertView.setOnClickListener(new ReplyItemClickListener2(this, position, bean));
		return convertView;
	}

	/**
	 * openReplyTarget 打开@对象的个人页面或动态详情页面。
	 * 
	 * @param position
	 *            列表选中项
	 * @param bean
	 *            选中项内容
	 * @param atName
	 *            关联的@对象
	 */
	public final void openReplyTarget(int position, CircleDynamicBean bean,
			String atName) {
		boolean beAt = false; // 是否打开关联的@对象页面
		// A null atName, missing name or id lists, or a name not found all fall through to the
		// post detail page.
		if (atName != null) {
			if ((bean.praiserNames != null) && (bean.praiserIds != null)) {
				// Names and ids are matched by index: the name's first position in praiserNames
				// picks the id at the same position, and an index past the end of praiserIds
				// counts as no match.
				int index = bean.praiserNames.indexOf(atName);
				if (-1 != index && index < bean.praiserIds.size()) {
					beAt = true; // 打开关联的@对象页面
					String atId = bean.praiserIds.get(index);
					if (ScreenUtils.verboseEnabled) {
						// 打开@对象的个人页面
						context.startActivity(new Intent(context,
								personal_main_activity.class)
								.putExtra("current_userid", atId));
					} else {
						// When ScreenUtils.verboseEnabled is false the login screen opens for
						// result 1000 instead; the post page stays closed because beAt is already
						// true.
						MyApplication.startLoginForResult(context, 1000);
					}
				}
			}
		}
		// Only this path casts context to Activity; istweeted is true whenever replyCount is
		// non-zero.
		if (!beAt) {
			((Activity) context).startActivity(new Intent(context,
					DynamicContentActivity.class)
					.putExtra("position", position)
					.putExtra("postid", bean.id)
					.putExtra("istweeted", (bean.replyCount != 0)));
		}
	}
}
