/*
 * Passes a collect reply to CollectService.handleCollectResult with its image view and no handler,
 * so a success updates the icon and tag but posts no message.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

public final class CollectCallback implements FormRequest.ResponseListener {
   final CollectService owner;
   private final Context context;
   private final ImageView imageView;

   public CollectCallback(CollectService owner, Context context, ImageView imageView) {
      this.owner = owner;
      this.context = context;
      this.imageView = imageView;
   }

   @Override
   public final void onResponse(String response) {
      CollectService.handleCollectResult(this.context, response, this.imageView, null);
   }
}
