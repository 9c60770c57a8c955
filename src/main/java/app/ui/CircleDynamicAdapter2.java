/*
 * Binds a list of CircleDynamicBean posts into rows with avatar, name, source, time, text, an
 * image strip, and a tweed_tv text that shows only for a non-zero replyCount. Each row's listeners
 * hold its position and bean. Taps open a profile, a full-screen image viewer, or
 * DynamicContentActivity under request code 4000 with busId and lineId. Both mention listeners
 * route to onTextClick.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;
import com.cn.selnevan.personalcenter.personal_main_activity;

import java.util.ArrayList;

public final class CircleDynamicAdapter2 extends BaseListAdapter {
   public ArrayList<CircleDynamicBean> dynamics;
   /**
    * busId and lineId are read when a detail screen is launched, so set them before rows can be
    * tapped.
    */
   public String busId;
   public String lineId;

   public CircleDynamicAdapter2(Context context) {
      super(context);
   }

   public final int getCount() {
      return this.dynamics == null?0:this.dynamics.size();
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.linepost_item, (ViewGroup)null);
      }

      View itemLayout = this.getCachedView(convertView, R.id.circledynamic_item);
      LinearLayout imagesLayout;
      // When the list is null or empty, the row body is hidden instead of being bound.
      if(this.dynamics != null && !this.dynamics.isEmpty()) {
         itemLayout.setVisibility(View.VISIBLE);
         ImageView avatarView = (ImageView)this.getCachedView(convertView, R.id.userimageview);
         TextView nameView = (TextView)this.getCachedView(convertView, R.id.username_tv);
         View fromLayout = this.getCachedView(convertView, R.id.from);
         TextView fromView = (TextView)this.getCachedView(convertView, R.id.from_tv);
         TextView timeView = (TextView)this.getCachedView(convertView, R.id.time_tv);
         CircleTextView contentText = (CircleTextView)this.getCachedView(convertView, R.id.content_tv);
         imagesLayout = (LinearLayout)this.getCachedView(convertView, R.id.images_layout);
         CircleTextView tweedText = (CircleTextView)this.getCachedView(convertView, R.id.tweed_tv);
         View contentLayout = this.getCachedView(convertView, R.id.postcontent_layout);
         View showPicText = this.getCachedView(convertView, R.id.showpic_tv);
         CircleDynamicBean dynamic = this.dynamics.get(position);
         // A replyCount of 0 marks a plain post: transparent content background, no tweed_tv, and
         // linkified content text. Any other count gives a light gray background and shows
         // tweed_tv.
         contentLayout.setBackgroundColor(dynamic.replyCount == 0?0:Color.rgb(240, 240, 240));
         tweedText.setVisibility(dynamic.replyCount == 0?View.GONE:View.VISIBLE);
         // tweed_tv shows avatarUrl and falls back to the tweedpost string when avatarUrl is null
         // or empty.
         tweedText.setText(dynamic.avatarUrl == null?getString2(R.string.tweedpost):(dynamic.avatarUrl.equals("")?getString2(R.string.tweedpost):dynamic.avatarUrl));
         showPicText.setVisibility(dynamic.replyCount != 0 && StringUtils.isValid(dynamic.location)?View.VISIBLE:View.GONE);
         contentText.linkifyEnabled = dynamic.replyCount == 0;
         this.imageLoader.displayImage(dynamic.extra, avatarView, imageOptions);
         nameView.setText(dynamic.remark);
         if(StringUtils.isValid(dynamic.coverUrl)) {
            fromLayout.setVisibility(0);
            fromView.setText(dynamic.coverUrl);
         } else {
            fromLayout.setVisibility(8);
            fromView.setText((CharSequence)null);
         }

         timeView.setText(dynamic.nickname);
         tweedText.mentionListener = new DynamicTweetListener(this, position, dynamic);
         contentText.mentionListener = new DynamicContentListener(this, position, dynamic);
         // By operator precedence, the text is hidden when createTime is null, or when it is empty
         // on a plain post. A post with a non-zero replyCount and an empty createTime stays
         // visible to show the @ line.
         contentText.setVisibility(dynamic.createTime == null || "".equals(dynamic.createTime) && dynamic.replyCount == 0?View.GONE:View.VISIBLE);
         if(dynamic.replyCount == 0) {
            contentText.setText(dynamic.createTime);
         } else {
            // Address abc with createTime hi gives "@abc " plus the colon string plus "hi". With
            // an empty createTime the text is just "@abc".
            String commentContent = "@" + dynamic.address;
            commentContent = new StringBuilder(String.valueOf(commentContent)).append(dynamic.createTime != null && !"".equals(dynamic.createTime)?" " + getString2(R.string.colon) + dynamic.createTime:"").toString();
            contentText.setText(commentContent);
         }

         showPicText.setOnClickListener(new DynamicImageClickListener(this, dynamic));
         avatarView.setOnClickListener(new DynamicAvatarClickListener(this, dynamic));
         if(dynamic.imageUrls != null && !dynamic.imageUrls.isEmpty()) {
            imagesLayout.setVisibility(View.VISIBLE);
            this.fillImages(imagesLayout, dynamic.imageUrls);
         } else {
            imagesLayout.setVisibility(View.GONE);
         }

         contentLayout.setOnClickListener(new DynamicPostClickListener(this, dynamic, position));
         convertView.setOnClickListener(new DynamicItemClickListener2(this, position, dynamic));
      } else {
         itemLayout.setVisibility(View.GONE);
      }

      return convertView;
   }

   /**
    * Fills the layout's ImageView slots with up to min(urls.size(), child count) images. Each slot
    * is loaded through imageLoader and opens the full list when tapped.
    */
   private void fillImages(LinearLayout layout, ArrayList<String> urls) {
      int childCount = layout.getChildCount();
      int size = urls.size();
      int count;
      if(size > childCount) {
         count = childCount;
      } else {
         count = size;
      }

      // hide the image slots that stay unused
      switch(count) {
      // The cases fall through: one image hides slots 1 and 2, two images hide slot 2, and other
      // counts hide none. The first two cases need at least three child views.
      case 1:
         layout.getChildAt(1).setVisibility(4);
      case 2:
         layout.getChildAt(2).setVisibility(4);
      }

      int index = 0;

      while(index < count) {
         ImageView imageView = (ImageView)layout.getChildAt(index);
         ViewGroup.LayoutParams params = imageView.getLayoutParams();
         // Each slot's height is a third of ScreenUtils.maxWidth less AppUtils.dipToPx(context,
         // 10); a maxWidth of 1080 gives 360 less that amount.
         params.height = ScreenUtils.maxWidth / 3 - AppUtils.dipToPx(context, 10.0F);
         imageView.setLayoutParams(params);
         imageView.setVisibility(0);
         // Clearing the old background and bitmap first keeps a reused row from showing the
         // previous post's image while the new one loads.
         imageView.setBackgroundDrawable(null);
         imageView.setImageBitmap(null);
         this.imageLoader.displayImage(urls.get(index), imageView, imageOptions, new DynamicImageLoadFailed(this));
         imageView.setOnClickListener(new DynamicImagesClickListener(this, urls, index));
         ++index;
      }

   }

   /**
    * A mention name found in praiserNames opens that user's profile, or the login screen with
    * request code 1000 when verboseEnabled is false. A null name or a name with no match opens the
    * post detail instead.
    */
   public final void onTextClick(int position, CircleDynamicBean dynamic, String userName) {
      if(userName != null && dynamic.praiserNames != null && dynamic.praiserIds != null) {
         int index = dynamic.praiserNames.indexOf(userName);
         // With praiserNames [a, b] and praiserIds [7, 9], the name b gives index 1 and user id 9.
         // The index must also fit praiserIds, because the two lists can differ in length.
         if(-1 != index && index < dynamic.praiserIds.size()) {
            String userId = (String)dynamic.praiserIds.get(index);
            if(!ScreenUtils.verboseEnabled) {
               MyApplication.startLoginForResult(this.context, 1000);
            } else {
               Intent intent = (new Intent(this.context, personal_main_activity.class)).putExtra("current_userid", userId);
               this.context.startActivity(intent);
            }

            return;
         }
      }

      // The context must be an Activity, since this launch expects a result under request code
      // 4000 like the other detail launches.
      Intent intent = (new Intent(this.context, DynamicContentActivity.class)).putExtra("data", dynamic).putExtra("position", position).putExtra("bus_id", this.busId).putExtra("postid", dynamic.id).putExtra("line_id", this.lineId);
      ((Activity)this.context).startActivityForResult(intent, 4000);
   }
}
