/*
 * Runs a blocking POI search and reports the outcome through a Handler: what 3 with the PoiResult
 * on success, or what 5 with the exception message on failure.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

public final class PoiSearchTask implements Runnable {
   final BondsService owner;
   private final Context context;
   private final PoiSearch.Query query;
   private final Handler handler;

   public PoiSearchTask(BondsService owner, Context context, PoiSearch.Query query, Handler handler) {
      this.owner = owner;
      this.context = context;
      this.query = query;
      this.handler = handler;
   }

   @Override
   public final void run() {
      // Must run on a thread without a Looper, such as a new Thread; Looper.prepare throws on a
      // thread that already has one, the main thread included.
      Looper.prepare();
      PoiSearch poiSearch = new PoiSearch(this.context, this.query);

      try {
         PoiResult result = poiSearch.searchPOI();
         this.handler.obtainMessage(3, result).sendToTarget();
      } catch (Exception e) {
         Message msg = new Message();
         msg.what = 5;
         msg.obj = e.getMessage();
         this.handler.sendMessage(msg);
      }

      Looper.myLooper().quit();
      Looper.loop();
   }
}
