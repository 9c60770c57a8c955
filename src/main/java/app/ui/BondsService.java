/*
 * Sends app-level requests: location and ad-click reporting, click statistics, and background bond
 * list loads. Network results go to small callback classes that hold this service as owner, and
 * the single instance is reached through InstanceHolder.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BondsBean;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;

public final class BondsService {

   public final void loadLocationInfo(Context context) {
      // Latitude, longitude, device id and app version are read from MyApplication statics at call
      // time, so the request reports whatever those hold at that moment.
      String url = ApiEndpoints.addUserAdClickUrl + MyApplication.getUserParam("euid") + "&lat=" + (new StringBuilder(String.valueOf(MyApplication.latitude))).toString() + "&lon=" + (new StringBuilder(String.valueOf(MyApplication.longitude))).toString() + "&user_code=" + MyApplication.deviceId + "&version=" + MyApplication.appVersion + "&type=";
      (new ApiClient(context)).getWithUserAgent(url, (String)null, (ApiClient.TextCallback)(new AddClickCallback(this)));
   }

   public final void loadBondsAsync(String url, Handler handler) {
      LoadBondsTask task = new LoadBondsTask(this, url, handler);
      String[] params = new String[]{""};
      // Runs the task through the instrumentation wrapper when it is an AsyncTask and calls
      // execute directly otherwise; either way the same single-element parameter array is passed.
      if(!(task instanceof AsyncTask)) {
         task.execute(params);
      } else {
         NBSAsyncTaskInstrumentation.execute((AsyncTask)task, params);
      }
   }

   public final void loadBondsAsyncFlagged(String url, Handler handler, boolean loadMore) {
      LoadBondsFlaggedTask task = new LoadBondsFlaggedTask(this, loadMore, url, handler);
      String[] params = new String[]{""};
      if(!(task instanceof AsyncTask)) {
         task.execute(params);
      } else {
         NBSAsyncTaskInstrumentation.execute((AsyncTask)task, params);
      }
   }

   public final void reportAction(Context context, int id) {
      // Nothing is sent unless click statistics are enabled, and the reply goes to
      // NullJsonCallback, which drops it.
      if(AppConfig.clickStatisticsEnabled) {
         (new ApiClient(context)).getJson(ApiEndpoints.addClickUrl + id + MyApplication.getUserParam("mid"), new NullJsonCallback(this));
      }

   }

   public interface BondsCallback {
      void onBondsLoaded(ArrayList<BondsBean> bonds);
   }

   /**
    * The instance is created when this holder class is first initialised, which happens on the
    * first getInstance call.
    */
   public static final class InstanceHolder {
      private static final BondsService instance = new BondsService();

      public static BondsService getInstance() {
         return instance;
      }
   }
}
