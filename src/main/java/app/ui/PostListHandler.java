/*
 * Runs each element of the reply's "data" array through BusApiClient.parsePost and passes the
 * resulting list to ListCallback2.onPosts. If any single element fails to parse, the whole list is
 * dropped and onPosts(null) is sent, the same as for an invalid reply.
 */
package app.ui;

import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PostListHandler implements ApiClient.TextCallback {
  private final BusApiClient.ListCallback2 callback;
  PostListHandler(BusApiClient client, BusApiClient.ListCallback2 c) { this.callback = c; }
  @Override public void onText(String t) {
    JSONArray array;
    if (StringUtils.isValid(t)) {
      try {
        JSONObject response = NBSJSONObjectInstrumentation.init(t);
        array = response.getJSONArray("data");
        int count = array.length();
        // parsePost returns CircleDynamicBean objects, which this list holds as BusBaseBean.
        ArrayList<BusBaseBean> beans = new ArrayList<BusBaseBean>();
        for (int i = 0; i < count; i++) {
          beans.add(BusApiClient.parsePost(array.getJSONObject(i)));
        }
        if (this.callback != null) this.callback.onPosts(beans);
        return;
      } catch (Exception e) {
        e.printStackTrace();
        onTextError(e, null);
      }
    } else {
      onTextError(null, null);
    }
  }
  @Override public void onTextError(Throwable e, String t) {
    if (this.callback != null) this.callback.onPosts(null);
  }

}
