/*
 * Parses the lists loaded by loadUserPosts into CircleDynamicBean entries for
 * ListCallback2.onPosts. Each entry keeps its own fields at the top level and the related post in
 * a required "post" object. The bean's praiser list starts with the post's author and then adds
 * each entry of the optional "at" array. A missing "post" or any other parse failure drops the
 * whole list and sends onPosts(null).
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserPostsHandler implements ApiClient.TextCallback {
  private final BusApiClient.ListCallback2 callback;
  UserPostsHandler(BusApiClient client, BusApiClient.ListCallback2 c) { this.callback = c; }
  @Override public void onText(String t) {
    if (StringUtils.isValid(t)) {
      try {
        JSONObject root = NBSJSONObjectInstrumentation.init(t);
        JSONArray dataArray = root.getJSONArray("data");
        int count = dataArray.length();
        ArrayList<BusBaseBean> beans = new ArrayList<BusBaseBean>();
        for (int i = 0; i < count; i++) {
          JSONObject object = dataArray.getJSONObject(i);
          CircleDynamicBean bean = new CircleDynamicBean();
          beans.add(bean);
          // The top-level keys fill the bean as follows: uid, content (as phone), time (as
          // nickname), location, uname (as tag) and avatar (as topic).
          bean.setUserId(StringUtils.getUrl(object, "uid"));
          bean.setPhone(StringUtils.getUrl(object, "content"));
          bean.setNickname(StringUtils.getUrl(object, "time"));
          bean.setCoverUrl(StringUtils.getUrl(object, "location"));
          bean.setTag(StringUtils.getUrl(object, "uname"));
          bean.setTopic(StringUtils.getUrl(object, "avatar"));
          // getJSONObject throws when "post" is absent, so one entry without it fails the whole
          // reply.
          JSONObject post = object.getJSONObject("post");
          bean.setCreateTime(StringUtils.getUrl(post, "content"));
          bean.setId(StringUtils.getUrl(post, "post_id"));
          bean.setReplyCount(StringUtils.getInt(post, "is_relay"));
          bean.setAvatarUrl(StringUtils.getUrl(post, "append"));
          bean.setRemark(StringUtils.getUrl(post, "post_uname"));
          // The author is added first, named by the post_uname just stored in remark. For example,
          // author 7 with at entries 8 and 9 gives praisers 7, 8 and 9 in that order.
          bean.addPraiser(StringUtils.getUrl(post, "post_uid"), bean.getRemark());
          if (post.has("images")) {
            JSONArray images = post.getJSONArray("images");
            for (int k = 0; k < images.length(); k++) {
              bean.addImageUrl(images.getString(k));
            }
          }
          if (object.has("at")) {
            JSONArray at = object.getJSONArray("at");
            for (int m = 0; m < at.length(); m++) {
              JSONObject atObj = at.getJSONObject(m);
              bean.addPraiser(StringUtils.getUrl(atObj, "uid"), StringUtils.getUrl(atObj, "uname"));
            }
          }
        }
        if (this.callback != null) this.callback.onPosts(beans);
        return;
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else { onTextError(null, null); }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onPosts(null); }

}
