/*
 * Adds and removes favourites over signed form posts and turns the server's JSON replies into UI
 * feedback. collect and uncollect send the requests, and the replies come back through listener
 * classes that each call one of the two static handlers. After a collect the image view's tag
 * holds the favourite id, and a cancel clears it, so a non-null tag marks the favourited state.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class CollectService {

   /**
    * Success needs status "ok" and a valid id. For example, {"status":"ok","id":"42"} sends arg1
    * 42 and tags the view with "42". A non-numeric id still updates the view but sends no message,
    * and any other reply falls through to the failure toast.
    */
   static void handleCollectResult(Context context, String response, ImageView imageView, Handler handler) {
      if(StringUtils.isValid(response)) {
         try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            String status = StringUtils.getUrl(json, "status");
            String id = StringUtils.getUrl(json, "id");
            if("ok".equals(status) && StringUtils.isValid(id)) {
               // pass the new favourite id on as arg1
               if(AppUtils.isDigits(id) && handler != null) {
                  handler.obtainMessage(0, Integer.parseInt(id), 0).sendToTarget();
               }

               if(imageView != null) {
                  imageView.setBackgroundResource(R.drawable.icon_faved_grey);
                  imageView.setTag(id);
               }

               Toast.makeText(context, R.string.collect_ok, 0).show();
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.collect_unsuccess, 0).show();
         }
      }

      Toast.makeText(context, R.string.collect_unsuccess, 0).show();
   }

   public final void collect(Context context, String postId, ImageView imageView, Handler handler) {
      // The response is handled by CollectSuccessCallback, which passes it to
      // handleCancelCollectResult.
      String[] paramValues = new String[]{"id" + postId, MyApplication.appendUserId("uid")};
      (new FormRequest()).postWithSignature(paramValues, ApiUrls.postDetailsUrl + "?id=" + postId + MyApplication.getUserParam("uid"), new CollectSuccessCallback(this, context, imageView, handler));
   }

   public final void uncollect(Context context, int commentId, Handler handler) {
      String[] paramValues = new String[]{"id" + commentId, MyApplication.appendUserId("uid")};
      String url = ApiUrls.addReplyDiggUrl + "?id=" + commentId + MyApplication.getUserParam("uid");
      (new FormRequest()).postWithSignature(paramValues, url, new UncollectCallback(this, context, handler));
   }

   /**
    * On status "ok" it posts message 0 with arg1 0, clears the view's tag and shows the
    * unfavourited icon. Anything else ends with the error toast, which is shown twice when parsing
    * throws.
    */
   static void handleCancelCollectResult(Context context, String response, ImageView imageView, Handler handler) {
      if(StringUtils.isValid(response)) {
         try {
            if("ok".equals(StringUtils.getUrl(NBSJSONObjectInstrumentation.init(response), "status"))) {
               if(handler != null) {
                  handler.obtainMessage(0, 0, 0).sendToTarget();
               }

               if(imageView != null) {
                  imageView.setTag((Object)null);
                  imageView.setBackgroundResource(R.drawable.icon_unfav_grey);
               }

               Toast.makeText(context, R.string.cancel_ok, 0).show();
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.cancel_collect_error, 0).show();
         }
      }

      Toast.makeText(context, R.string.cancel_collect_error, 0).show();
   }

   public static final class InstanceHolder {
      private static final CollectService instance = new CollectService();

      public static CollectService getInstance() {
         return instance;
      }
   }
}
