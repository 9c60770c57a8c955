/*
 * Parses the reply's "data" array into BusBBSBean entries, each holding a weiba id and name, and
 * passes the whole list to BarsCallback.onBars. An invalid reply or any parse exception gives
 * onBars(null), so callers must tell null (failure) apart from an empty list (a "data" array with
 * no entries).
 */
package app.ui;

import com.cn.selnevan.model.BusBBSBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BarsHandler implements ApiClient.TextCallback {
  private final BusApiClient.BarsCallback callback;
  public BarsHandler(BusApiClient client, BusApiClient.BarsCallback c) { this.callback = c; }
  @Override public void onText(String t) {
    JSONArray array;
    if (StringUtils.isValid(t)) {
      try {
        JSONObject root = NBSJSONObjectInstrumentation.init(t);
        array = root.getJSONArray("data");
        int count = array.length();
        ArrayList<BusBBSBean> beans = new ArrayList<BusBBSBean>();
        for (int i = 0; i < count; i++) {
          JSONObject object = array.getJSONObject(i);
          BusBBSBean bean = new BusBBSBean();
          beans.add(bean);
          bean.setWeibaId(StringUtils.getUrl(object, "weiba_id"));
          bean.setWeibaName(StringUtils.getUrl(object, "weiba_name"));
        }
        if (this.callback != null) this.callback.onBars(beans);
        // Returning here keeps a successful parse from reaching onTextError, which only the catch
        // or the else branch should call.
        return;
      } catch (Exception e) { e.printStackTrace(); onTextError(e, null); }
    } else { onTextError(null, null); }
  }
  @Override public void onTextError(Throwable e, String t) { if (this.callback != null) this.callback.onBars(null); }
}
