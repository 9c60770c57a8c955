/*
 * Binds circle feed posts to list rows and turns taps on a row into actions. getCount and getView
 * read the public items list and the loading flag: a null list gives no rows while loading and a
 * single empty-state row after loading. getView fills each row from a CircleDynamicBean, and a
 * nonzero replyCount switches the row to its forwarded-post form. It also attaches listener
 * objects that carry the row's position and bean. The static helpers take the adapter as their
 * first argument and start praise toggling, the more-actions menu, the delete confirmation and
 * deletion through BusApiClient or dialogs.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.personal_main_activity;

import java.util.ArrayList;

public final class CircleDynamicAdapter extends BaseListAdapter {
  /**
   * Created lazily by showActions on first use, then reused for later menus.
   */
  CircleActionHelper helper;
  public ArrayList<BusBaseBean> items;
  /**
   * Starts true, so a null items list shows no rows until a load finishes. Set it false to show
   * the single empty-state row instead.
   */
  public boolean loading = true;

  public CircleDynamicAdapter(Context context) {
    super(context);
  }

  @Override
  public final int getCount() {
    if (items == null) {
      return loading ? 0 : 1; // zero: list is loading data; one: empty
    } else {
      // A non-null but empty list gives 0 rows, so the empty view is reached only through the
      // null, not-loading case.
      return items.size();
    }
  }

  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {
    // Rows are recycled, so every view below is set again for each position rather than assumed
    // fresh.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.circiedynamic_item, null);
    }

    View mainLayout = getCachedView(convertView, R.id.circledynamic_item);
    View emptyView = getCachedView(convertView, R.id.emptydynamic_tv);

    // A null list gets here only when getCount returned 1, so position is not used to look
    // anything up in this branch.
    if ((items == null) || (items.isEmpty())) {
      mainLayout.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      mainLayout.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);

      ImageView image = (ImageView)getCachedView(convertView, R.id.userimageview);

      TextView nameView = (TextView)getCachedView(convertView, R.id.username_tv);
      View fromLayout = getCachedView(convertView, R.id.from);
      TextView fromView = (TextView) getCachedView(convertView, R.id.from_tv);
      TextView dateView = (TextView)getCachedView(convertView, R.id.time_tv);
      CircleTextView contentView = (CircleTextView)getCachedView(convertView, R.id.content_tv);
      LinearLayout bottomLayout = (LinearLayout)getCachedView(convertView, R.id.images_layout);

      View prisedLayout = getCachedView(convertView, R.id.prised_layout);
      ImageView prisedImage = (ImageView)getCachedView(convertView, R.id.prisedimageview);
      TextView prisedTxtView = (TextView)getCachedView(convertView, R.id.prisednum_tv);

      View repledView = getCachedView(convertView, R.id.reply_layout);
      TextView replyTxtView = (TextView)getCachedView(convertView, R.id.replynum_tv);

      View shareView = getCachedView(convertView, R.id.share_layout);
      CircleTextView tweedView = (CircleTextView)getCachedView(convertView, R.id.tweed_tv);
      View postcontentLayout = getCachedView(convertView, R.id.postcontent_layout);
      View showpicView = getCachedView(convertView, R.id.showpic_tv);

      // Every element of items must be a CircleDynamicBean for this cast to succeed.
      final CircleDynamicBean data = (CircleDynamicBean) this.items.get(position);
      // post中转贴数据背景为浅灰, 否则透明色
      postcontentLayout.setBackgroundColor(0 != data.replyCount ? Color.rgb(240, 240, 240) : 0);
      // 是否显示内容中转贴栏
      tweedView.setVisibility(0 != data.replyCount ? View.VISIBLE : View.GONE);
      // 中转贴的内容区域
      tweedView.setText(null != data.avatarUrl && !"".equals(data.avatarUrl) ? data.avatarUrl : getString2(R.string.tweedpost));
      // The picture link shows only for a forwarded post whose location passes
      // StringUtils.isValid.
      showpicView.setVisibility(0 != data.replyCount && StringUtils.isValid(data.location) ? View.VISIBLE : View.GONE);
      // 内容区域
      contentView.linkifyEnabled = 0 == data.replyCount;

      // setting some text views
      this.imageLoader.displayImage(data.extra, image, this.imageOptions, new ImageFallbackQzlListener(this));

      nameView.setText(data.remark);
      if (StringUtils.isValid(data.coverUrl)) {
        fromLayout.setVisibility(View.VISIBLE);
        fromView.setText(data.coverUrl);
      } else {
        fromLayout.setVisibility(View.GONE);
        fromView.setText(null);
      }
      dateView.setText(data.nickname);
      // These listeners capture this position and bean, so a tap acts on the post bound now even
      // after the row view is reused for another one.
      tweedView.mentionListener = new DynamicLinkCallback(this, position, data);
      contentView.mentionListener = new DynamicTopicLinkCallback(this, position, data);

      // Hidden when createTime is null, or when it is empty on an original post. A forwarded post
      // with empty text still shows its @name line.
      if (data.createTime == null || ("".equals(data.createTime) && (0 == data.replyCount))) {
        contentView.setVisibility(View.GONE);
      } else {
        contentView.setVisibility(View.VISIBLE);
      }

      if (0 == data.replyCount) {
        contentView.setText(data.createTime);
      } else {
        String name = "@" + data.address;
        // Example: address "Tom" and createTime "hi" give "@Tom", a space, the colon string, then
        // "hi". With empty text only "@Tom" is shown.
        contentView.setText(name + ((null != data.createTime && !"".equals(data.createTime)) ? " " + getString2(R.string.colon) + data.createTime : ""));
      }

      // The praise counter displays data.type and the reply counter data.praiseState, both turned
      // into strings.
      prisedTxtView.setText(data.type + "");
      // Status 0 selects the not-yet-praised icon; any other value selects the praised one.
      prisedImage.setBackgroundResource(data.status == 0?R.drawable.icon_circle_prised:R.drawable.icon_circle_hasprised);
      replyTxtView.setText(data.praiseState + "");

      // 查看帖子附件图
      showpicView.setOnClickListener(new ImagePreviewClickListener(this, data));
      // click to see post poster
      image.setOnClickListener(new AuthorClickListener2(this, data));
      // 赞
      prisedLayout.setOnClickListener(new PraiseClickListener(this, data, prisedImage, prisedTxtView));
      // 查看帖子详细
      repledView.setOnClickListener(new OpenDynamicContentListener(this, position, data));
      // 分享等更多操作
      shareView.setOnClickListener(new CommentClickListener(this, position, data));

      // Rows without images hide the strip, so a recycled row does not keep the previous post's
      // pictures.
      if ((data.imageUrls != null) && (!data.imageUrls.isEmpty())) {
        bottomLayout.setVisibility(View.VISIBLE);
        bindImages(bottomLayout, data.imageUrls);
      } else {
        bottomLayout.setVisibility(View.GONE);
      }
      postcontentLayout.setOnClickListener(new DynamicItemClickListener(this, data, position));
      // Taps on the whole row and on the forwarded-content block get separate listeners.
      convertView.setOnClickListener(new OpenDynamicClickListener(this, position, data));
    }
    return convertView;
  }

  /**
   * 绑定圈子列表图片的操作
   * @param parent
   * @param images
   */
  private void bindImages(LinearLayout parent, ArrayList<String> images) {
    int childCount = parent.getChildCount();
    int imgCount = images.size();
    // pos is the smaller of the image count and the child count, so URLs beyond the available
    // ImageViews are ignored.
    int pos = imgCount > childCount ? childCount : imgCount;
    // The cases fall through. One image hides children 1 and 2, two images hide child 2, and three
    // or more hide none. INVISIBLE keeps each hidden slot's space in the row.
    switch(pos) {
      case 1: parent.getChildAt(1).setVisibility(View.INVISIBLE);
      case 2: parent.getChildAt(2).setVisibility(View.INVISIBLE);
      default: ;
    }
    for (int idx=0; idx<pos; idx++) {
      ImageView imgView = (ImageView)parent.getChildAt(idx);
      ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
      // The height is a third of ScreenUtils.maxWidth minus 10dp. For example, maxWidth 1080 with
      // 10dp converted to 30px gives 330px.
      layoutParams.height = ScreenUtils.maxWidth / 3 - AppUtils.dipToPx(context, 10.0F);
      imgView.setLayoutParams(layoutParams);
      imgView.setVisibility(View.VISIBLE);
      // Clears the recycled view's old picture before the asynchronous load, so the old picture
      // does not show while the new one loads.
      imgView.setBackgroundDrawable(null);
      imgView.setImageBitmap(null);
      imageLoader.displayImage(images.get(idx), imgView, imageOptions, new ImageFallbackLoadListener(this));
      // Each click listener gets the full URL list plus its own index.
      imgView.setOnClickListener(new OpenImagesClickListener2(this, images, idx));
    }
  }

  /**
   * A non-null name found in praiserNames, with a matching entry in praiserIds, opens that user's
   * profile. It starts login with request 1000 instead when ScreenUtils.verboseEnabled is false.
   * Any other case opens the post detail for result 4000 with the bean, position and post id. Only
   * the first matching name is used, and context must be an Activity for the final cast.
   */
  public final void openPostOrProfile(int position, CircleDynamicBean data, String name)
  {
    if ((null != name) && (null != data.praiserNames) && (null != data.praiserIds))
    {
      // 是否是点赞列表中的名称
      int index = data.praiserNames.indexOf(name);
      // 打开点赞人员信息
      if ((-1 != index) && (index < data.praiserIds.size()))
      {
        String userId = data.praiserIds.get(index);
        if (!ScreenUtils.verboseEnabled)
        {
          MyApplication.startLoginForResult(context, 1000);
        }
        else
        {
          context.startActivity(new Intent(context, personal_main_activity.class).putExtra("current_userid", userId));
        }
        return;
      }
    }
    ((Activity)context).startActivityForResult(
        new Intent(context, DynamicContentActivity.class).putExtra("data", data).putExtra("position", position).putExtra("postid", data.id),
        4000);
  }

  /**
   * Passes the current status along with the post id, and hands PraiseCallback the icon and count
   * views it may update.
   */
  static void praise(CircleDynamicAdapter adapter, CircleDynamicBean data, ImageView prisedImage, TextView prisedTxtView) {
    BusApiClient.SingletonHolder.getInstance().togglePostDigg(adapter.context, data.id, data.status,
        new PraiseCallback(adapter, prisedImage, data, prisedTxtView));
  }

  /**
   * Shows a short toast centred on screen rather than at the default position.
   */
  static void showToast(CircleDynamicAdapter adapter, String message) {
    Toast toast = Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  /**
   * The menu fields come from the forwarded post when replyCount is nonzero (location, remark,
   * avatarUrl). Otherwise they come from this post (its first image or null, address, createTime).
   * summary is passed as the share link, and context must be an Activity.
   */
  static void showActions(CircleDynamicAdapter adapter, View anchor, int position, CircleDynamicBean data) {
    if (adapter.helper == null) {
      adapter.helper = new CircleActionHelper();
    }
    String postId = data.id;
    // 转贴时取被转帖子的数据, 否则取本帖第一张图片和内容
    String image = data.replyCount == 0 ? (data.imageUrls != null && !data.imageUrls.isEmpty() ? data.imageUrls.get(0) : null) : data.location;
    String name = data.replyCount == 0 ? data.address : data.remark;
    String text = data.replyCount == 0 ? data.createTime : data.avatarUrl;
    String shareUrl = data.summary;
    adapter.helper.showMorePopup((Activity) adapter.context, data.userId, data.replyCount, anchor,
        new DynamicMenuClickListener(adapter, name, image, text, shareUrl, data, postId, position));
  }

  /**
   * The negative button carries the ok label and starts deletion. The positive button carries the
   * cancel label and only closes the dialog.
   */
  static void confirmDelete(CircleDynamicAdapter adapter, String postId, int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
    builder.setTitle(R.string.prompt).setMessage(R.string.delpost_confirm)
        .setIcon(android.R.drawable.ic_dialog_alert);
    builder.setNegativeButton(R.string.ok, new DeleteConfirmListener2(adapter, postId, position))
        .setPositiveButton(R.string.cancel, null).show();
  }

  /**
   * DeleteResultCallback receives the adapter and the row position along with the request.
   */
  static void deletePost(CircleDynamicAdapter adapter, String postId, int position) {
    BusApiClient.SingletonHolder.getInstance().deletePost(adapter.context, postId, new DeleteResultCallback(adapter, position));
  }
}
