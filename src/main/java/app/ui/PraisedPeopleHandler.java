/*
 * Parses the people who liked a post from the reply's "data" array into PostPrisedPeopleBean
 * entries and passes the list to PeopleListCallback.onPraised. A failed or invalid reply passes
 * null; an empty array passes an empty list.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PraisedPeopleHandler implements ApiClient.TextCallback {
  private final BusApiClient.PeopleListCallback callback;
  public PraisedPeopleHandler(BusApiClient client, BusApiClient.PeopleListCallback c) { this.callback = c; }
  @Override public void onText(String t) {
    JSONArray array;
    if (StringUtils.isValid(t)) {
      try {
        JSONObject root = NBSJSONObjectInstrumentation.init(t);
        array = root.getJSONArray("data");
        int count = array.length();
        ArrayList<PostPrisedPeopleBean> beans = new ArrayList<PostPrisedPeopleBean>();
        for (int i = 0; i < count; i++) {
          JSONObject object = array.getJSONObject(i);
          PostPrisedPeopleBean bean = new PostPrisedPeopleBean();
          beans.add(bean);
          bean.setUserId(StringUtils.getUrl(object, "uid"));
          // is_follow is stored through setPraiseCount, so that field holds the follow flag as an
          // int.
          bean.setPraiseCount(StringUtils.getInt(object, "is_follow"));
          bean.setNickname(StringUtils.getUrl(object, "uname"));
          bean.setAvatarUrl(StringUtils.getUrl(object, "avatar"));
          // The intro text is stored through setCreateTime.
          bean.setCreateTime(StringUtils.getUrl(object, "intro"));
        }
        // The list is delivered once, after the loop; a parse error on any entry sends null
        // instead of a partial list.
        if (this.callback != null) this.callback.onPraised(beans);
        return;
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else { onTextError(null, null); }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onPraised(null); }
}
