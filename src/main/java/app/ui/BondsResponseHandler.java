/*
 * Turns a JSON text reply into a list of BondsBean and hands it to a BondsCallback. Every failure
 * path ends in onTextError: invalid text, JSON without a data array, or a parse that throws. So
 * the callback receives either the full list or null.
 */
package app.ui;

import com.cn.selnevan.model.BondsBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BondsResponseHandler implements ApiClient.TextCallback {
   final BondsService owner;
   private final BondsService.BondsCallback callback;

   public BondsResponseHandler(BondsService owner, BondsService.BondsCallback callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onText(String text) {
      if(StringUtils.isValid(text)) {
         try {
            // Each element of data maps to one bean. The bean is added before its fields are
            // filled, which works because the list holds the same reference. An empty data array
            // yields an empty list, not null.
            JSONArray data = NBSJSONObjectInstrumentation.init(text).getJSONArray("data");
            int count = data.length();
            ArrayList<BondsBean> list = new ArrayList<>();

            for(int i = 0; i < count; ++i) {
               JSONObject item = data.getJSONObject(i);
               BondsBean bean = new BondsBean();
               list.add(bean);
               bean.name = StringUtils.getUrl(item, "name");
               bean.nameEn = StringUtils.getUrl(item, "name_en");
               bean.desc = StringUtils.getUrl(item, "desp");
               bean.imageUrl = StringUtils.getUrl(item, "pic");
               bean.url = StringUtils.getUrl(item, "url");
               bean.popupWindow = StringUtils.getInt(item, "type");
               bean.id = StringUtils.getUrl(item, "typeid");
               bean.isNeedLogin = StringUtils.getInt(item, "is_login");
            }

            if(this.callback != null) {
               this.callback.onBondsLoaded(list);
            }
         } catch (Exception e) {
            e.printStackTrace();
            this.onTextError(e, (String)null);
         }
      } else {
         this.onTextError((Throwable)null, (String)null);
      }

   }

   @Override
   public final void onTextError(Throwable err, String message) {
      if(this.callback != null) {
         this.callback.onBondsLoaded((ArrayList<BondsBean>)null);
      }

   }
}
