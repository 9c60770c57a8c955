/*
 * Parses the reply's "data" array into FriendBean entries holding uid, uname and avatar, then
 * passes the list to FriendsCallback.onFriends. Any failure gives onFriends(null), while a "data"
 * array with no entries gives an empty list.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FriendsHandler implements ApiClient.TextCallback {
  private final BusApiClient.FriendsCallback callback;
  public FriendsHandler(BusApiClient client, BusApiClient.FriendsCallback c) { this.callback = c; }
  @Override public void onText(String t) {
    JSONArray array;
    if (StringUtils.isValid(t)) {
      try {
        JSONObject root = NBSJSONObjectInstrumentation.init(t);
        array = root.getJSONArray("data");
        int count = array.length();
        // Sized to the array length, since exactly count beans are added.
        ArrayList<FriendBean> beans = new ArrayList<FriendBean>(count);
        for (int i = 0; i < count; i++) {
          JSONObject object = array.getJSONObject(i);
          FriendBean bean = new FriendBean();
          beans.add(bean);
          bean.setUserId(StringUtils.getUrl(object, "uid"));
          bean.setNickname(StringUtils.getUrl(object, "uname"));
          bean.setAvatarUrl(StringUtils.getUrl(object, "avatar"));
        }
        if (this.callback != null) this.callback.onFriends(beans);
        // Returning here keeps a successful parse from reaching the error path.
        return;
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else { onTextError(null, null); }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onFriends(null); }
}
