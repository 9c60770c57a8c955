/*
 * Passes a collect reply to CollectService.handleCollectResult with a handler and no image view. A
 * success with a numeric id therefore posts message 0 carrying that id in arg1, and no icon is
 * touched.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

public final class CollectIdCallback implements FormRequest.ResponseListener {
   final CollectService owner;
   private final Context context;
   private final ImageView imageView;
   private final Handler handler;

   public CollectIdCallback(CollectService owner, Context context, Handler handler) {
      this.owner = owner;
      this.context = context;
      this.imageView = null;
      this.handler = handler;
   }

   @Override
   public final void onResponse(String response) {
      CollectService.handleCollectResult(this.context, response, this.imageView, this.handler);
   }
}
