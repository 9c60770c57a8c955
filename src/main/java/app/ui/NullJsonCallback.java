/*
 * Discards both the result and the error of a JSON request; BondsService.reportAction uses it for
 * statistics calls whose reply is not needed.
 */
package app.ui;

import org.json.JSONObject;

final class NullJsonCallback implements ApiClient.JsonCallback {
   final BondsService owner;

   NullJsonCallback(BondsService owner) {
      this.owner = owner;
   }

   @Override
   public final void onJson(JSONObject json) {
   }

   @Override
   public final void onJsonError(Throwable error, String content) {
   }
}
