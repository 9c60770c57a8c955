package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.service.LocationService;

/**
 * Start-up work of the splash screen, run before the version request: opens the bus-data
 * database (MyApplication.locationHelper and cipherDatabase), whose versions AdLoadCallbackImpl
 * compares with the server's. Ends by starting the location service (Welcome.launchIntent, which
 * MyApplication.exitApp stops) and sending -1 to Welcome's handler, which loads the start image
 * and the version response.
 */
public final class StartDataTask extends AsyncTask<String, Void, Void> {
    private final Welcome activity;

    public StartDataTask(Welcome activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            if (MyApplication.locationHelper == null) {
                Context context = activity.getApplicationContext();
                MyApplication.locationHelper = new CipherDbHelper(context);
                MyApplication.cipherDatabase = MyApplication.locationHelper.getDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Welcome.launchIntent = new Intent(activity, LocationService.class);
        activity.startService(Welcome.launchIntent);
        Welcome.getHandler(activity).sendEmptyMessage(-1);
    }
}
