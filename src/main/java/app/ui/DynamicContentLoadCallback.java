/*
 * Fills the post detail screen of DynamicContentActivity from a loaded CircleDynamicBean. On
 * success it stores the bean and stamps it with the activity's post id. It then sets the header
 * texts, avatar, content line, like and reply counts and icons, images and liked-users row. On
 * failure it shows a dialog with the server message or load_error. In both cases canRequestDetail
 * is set back to true so another detail request can be made.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;

public final class DynamicContentLoadCallback implements BusApiClient.DynamicCallback {
  final DynamicContentActivity activity;

  public DynamicContentLoadCallback(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDynamic(final int code, final String message, final CircleDynamicBean dynamicBean) {
    // Both conditions are needed: a zero code with no bean, or a bean with a non-zero code, goes
    // to the error dialog.
    if (dynamicBean != null && code == 0) {
      DynamicContentActivity.getEmptyView(activity).setVisibility(View.GONE);
      DynamicContentActivity.setDynamicBean(activity, dynamicBean);
      // The stored bean gets the activity's post id, overwriting any id from the response.
      DynamicContentActivity.getDynamicBean(activity).id = DynamicContentActivity.getPostId(activity);
      // Only the tweed text and show-pic view are null-checked here; the other views are used
      // directly.
      if (DynamicContentActivity.getTweedText(activity) != null) {
        DynamicContentActivity.getTweedText(activity)
            .setVisibility(dynamicBean.replyCount == 0 ? View.GONE : View.VISIBLE);
        // Shows avatarUrl when it is non-null and non-empty, else the tweedpost string.
        DynamicContentActivity.getTweedText(activity).setText(
                (dynamicBean.avatarUrl != null && !"".equals(dynamicBean.avatarUrl)) ? dynamicBean.avatarUrl : activity
                        .getString(R.string.tweedpost));
      }
      if (DynamicContentActivity.getShowPicView(activity) != null) {
        // Visible only when replyCount is non-zero and location passes StringUtils.isValid.
        DynamicContentActivity.getShowPicView(activity).setVisibility(
                (dynamicBean.replyCount == 0 || !StringUtils.isValid(dynamicBean.location)) ? View.GONE : View.VISIBLE);
      }
      DynamicContentActivity.getUserNameText(activity).setText(DynamicContentActivity.getDynamicBean(activity).remark);
      activity.imageLoader.displayImage(dynamicBean.extra, DynamicContentActivity.getUserImageView(activity), activity.displayOptions);
      DynamicContentActivity.showFrom(activity, dynamicBean.coverUrl);
      DynamicContentActivity.getTimeText(activity).setText(dynamicBean.nickname);
      // Linkify is on only when replyCount is 0; the content is visible if createTime is non-empty
      // or replyCount is non-zero.
      DynamicContentActivity.getContentText(activity).linkifyEnabled = dynamicBean.replyCount == 0;
      DynamicContentActivity.getContentText(activity).setVisibility(
              (dynamicBean.createTime != null && !"".equals(dynamicBean.createTime))
                      || dynamicBean.replyCount != 0 ? View.VISIBLE : View.GONE);
      if (dynamicBean.replyCount == 0) {
        DynamicContentActivity.getContentText(activity).setText(dynamicBean.createTime);
      } else {
        // For example, address "abc", createTime "hi" and a colon string ":" give "@abc :hi"; an
        // empty createTime gives just "@abc".
        StringBuilder content = new StringBuilder("@" + dynamicBean.address);
        content.append(
                (dynamicBean.createTime == null || "".equals(dynamicBean.createTime)) ? ""
                        : (" " + activity.getString(R.string.colon) + dynamicBean.createTime));
        DynamicContentActivity.getContentText(activity).setText(content.toString());
      }
      // praiseState feeds the reply index that ReplyDeleteCallback decrements and both reply count
      // labels. type fills both like count labels, and status picks the like icon, with 0 showing
      // icon_circle_prised.
      DynamicContentActivity.setReplyIndex(activity, dynamicBean.praiseState);
      DynamicContentActivity.getDynamicBean(activity).status = dynamicBean.status;
      DynamicContentActivity.getDynamicBean(activity).type = dynamicBean.type;
      DynamicContentActivity.getDynamicBean(activity).praiseState = dynamicBean.praiseState;
      DynamicContentActivity.getPrisedNumText(activity).setText(dynamicBean.type + "");
      DynamicContentActivity.getBottomPrisedNumText(activity).setText(dynamicBean.type + "");
      DynamicContentActivity.getPrisedImageView(activity).setBackgroundResource(
              dynamicBean.status == 0 ? R.drawable.icon_circle_prised : R.drawable.icon_circle_hasprised);
      DynamicContentActivity.getBottomPrisedImageView(activity).setBackgroundResource(
              dynamicBean.status == 0 ? R.drawable.icon_circle_prised : R.drawable.icon_circle_hasprised);
      DynamicContentActivity.getReplyNumText(activity).setText(dynamicBean.praiseState + "");
      DynamicContentActivity.getAllReplyNumText(activity).setText(dynamicBean.praiseState + "");
      // Images are shown only for a non-empty list; isTweeted selects showImageRow into the images
      // layout instead of showImages.
      if (DynamicContentActivity.getDynamicBean(activity).imageUrls != null
              && !DynamicContentActivity.getDynamicBean(activity).imageUrls.isEmpty()) {
        if (DynamicContentActivity.isTweeted(activity)) {
          DynamicContentActivity.showImageRow(activity, DynamicContentActivity.getImagesLayout(activity),
                  dynamicBean.imageUrls);
        } else {
          DynamicContentActivity.showImages(activity, dynamicBean.imageUrls);
        }
      }
      DynamicContentActivity.showPrisedUsers(activity, dynamicBean.users);
    } else {
      DynamicContentActivity.showDialog(activity,
              StringUtils.isValid(message) ? message : activity.getString(R.string.load_error));
    }
    activity.canRequestDetail = true;
  }
}
