/*
 * Receives the reply to CollectService.collect and passes it, with the view and handler, to
 * handleCancelCollectResult. An "ok" status therefore clears the view's tag, shows the
 * unfavourited icon and posts message 0 with arg1 0.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

final class CollectSuccessCallback implements FormRequest.ResponseListener {
   final CollectService owner;
   private final Context context;
   private final ImageView imageView;
   private final Handler handler;

   CollectSuccessCallback(CollectService owner, Context context, ImageView imageView, Handler handler) {
      this.owner = owner;
      this.context = context;
      this.imageView = imageView;
      this.handler = handler;
   }

   @Override
   public final void onResponse(String response) {
      CollectService.handleCancelCollectResult(this.context, response, this.imageView, this.handler);
   }
}
