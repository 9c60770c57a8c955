/*
 * Handles the share, forward and delete buttons of a post detail screen, chosen by view id. Share
 * sends the post through the activity's share dialog. Forward opens TweetedPostActivity for result
 * 4001 with the post bean plus bus and line ids. Delete shows the confirmation dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.TweetedPostActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class DynamicShareListener implements View.OnClickListener {
  final DynamicContentActivity activity;

  private final String nickname;
  private final String postId;
  private final String content;
  private final String imageUrl;

  public DynamicShareListener(DynamicContentActivity activity, String nickname, String postId, String content, String imageUrl) {
    this.activity = activity;
    this.nickname = nickname;
    this.postId = postId;
    this.content = content;
    this.imageUrl = imageUrl;
  }

  @Override
  public final void onClick(View v) {
    // Reports the click to NBSEventTrace before handling it. Ids other than the three cases below
    // do nothing.
    NBSEventTrace.onClickEvent(v);
    Intent localIntent;
    switch (v.getId()) {
      case R.id.share_textview:
        // The title is the share prefix, the nickname, then the dynamic suffix. It is also the
        // last fallback for the body when there is neither valid content nor a valid post id.
        String str = activity.getString(R.string.share_prefix) + nickname + activity.getString(R.string.dynamic_suffix);
        activity.shareDialog.share(postId, str,
            StringUtils.isValid(content) ? content // 有文字内容时, 显示帖子创建者编辑的内容
                : StringUtils.isValid(postId) ? activity.getString(R.string.share_dynamic_notext) // 帖子ID不为空, 显示无文字时的提示
                    : str, // 以上条件都不满足, 显示字符串str的内容
            imageUrl);
        break;

      case R.id.forward_textview:
        localIntent = new Intent(activity, TweetedPostActivity.class).putExtra("data", DynamicContentActivity.getDynamicBean(activity));
        localIntent.putExtra("bus_id", DynamicContentActivity.getBusId(activity));
        localIntent.putExtra("line_id", DynamicContentActivity.getLineId(activity));
        activity.startActivityForResult(localIntent, 4001);
        break;

      case R.id.delete_textview:
        // 删除我发布的帖子
        DynamicContentActivity.showDeleteDialog(activity);
        break;
    }
  }

}
