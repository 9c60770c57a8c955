/*
 * Reacts to the result of the Welcome screen's bus-ad load and carries startup forward. A
 * successful result is stored both on Welcome and in MyApplication.busAdBean, and the later steps
 * read it back through Welcome.getBusAd. Those steps run in order: cache the loading picture,
 * upload a saved crash report, start SendClientInfoService, pick the launch-ad or splash-image
 * path, derive the four bus-data update flags from server values and local timestamps, and finally
 * call onVersionReady. LoginService is started whether or not a bean arrived.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.ErrorBean;
import com.cn.selnevan.service.LoginService;
import com.cn.selnevan.service.SendClientInfoService;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.io.IOException;

public final class AdLoadCallbackImpl implements app.ui.AppConfig.BusAdCallback {

	final Welcome activity;

    public AdLoadCallbackImpl(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    /**
     * A null bean shows the exit dialog. Otherwise this starts the download of the loading picture
     * (adloading), the crash upload and the client info service, then sets the bus-data update
     * flag.
     */
    @Override
    public final void onBusAd(BusAdBean busadbean) {
        boolean flag = true;
        // Visibility 8 is View.GONE; the bar is hidden before the null check, so it is gone on
        // both the success path and the exit-dialog path.
        com.cn.selnevan.Welcome.getProgressBar(activity).setVisibility(8);
        activity.startService(new Intent(activity, LoginService.class));
        if(busadbean != null) {
            // The load time is recorded only on success; a null bean leaves
            // UpdateState.lastUpdateTime unchanged.
            UpdateState.lastUpdateTime = System.currentTimeMillis();
            com.cn.selnevan.Welcome.setBusAd(activity, busadbean);
            MyApplication.busAdBean = busadbean;
            String apkUrl = com.cn.selnevan.Welcome.getBusAd(activity).adLoading;
            if(StringUtils.isValid(apkUrl)) {
                // The file name is the text after the last slash: ".../a/load.png" gives "load.png".
                // A URL with no slash keeps the whole string.
                String apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
                File apkFile = CacheDirs.getCacheFile(apkName);
				// The empty file is created before the download starts, so once a file by this
				// name exists, whatever its size, no later call downloads it again.
				if(!apkFile.exists()) {
                    try {
                        apkFile.createNewFile();
                        FileDownloadTask fileDownloadTask = new FileDownloadTask(apkUrl, apkFile);
                        String[] args = {""};
                        // The download runs with a single empty-string argument, going through
                        // NBSAsyncTaskInstrumentation when the task is an AsyncTask.
                        if(!(fileDownloadTask instanceof AsyncTask))
                            fileDownloadTask.execute(args);
                        else
                            NBSAsyncTaskInstrumentation.execute((AsyncTask)fileDownloadTask, args);
                    }
                    catch(IOException ioexception3) {
                        ioexception3.printStackTrace();
                    }
                }
            }
            if(com.cn.selnevan.Welcome.getBusAd(activity).pushBugEnabled) {
                BondsService bondsService = BondsService.InstanceHolder.getInstance();
                // The report path is /data/data/<package>/databases/<deviceId>.txt, and it is read
                // only when pushBugEnabled is set and the file exists.
                String dbPath = (new StringBuilder("/data/data/")).append(activity.getPackageName()).append("/databases/").toString();
                String reportFileName = (new StringBuilder(String.valueOf(dbPath))).append(MyApplication.deviceId).append(".txt").toString();
                File reportFile = new File(reportFileName);
				if(reportFile.exists()) {
                    Object bean = app.ui.AppUtils.readObjectFromFile(reportFile);
					// Any content that does not read back as an ErrorBean, including null, stays
					// on disk and is not uploaded.
					if(bean != null && (bean instanceof ErrorBean)) {
                        ErrorBean errorbean = (ErrorBean)bean;
                        ApiClient apiClient = new ApiClient();
                        RequestParams params = new RequestParams();
                        // Each ErrorBean field is URL-encoded into a fixed parameter: errorCode as
                        // code, errorMessage as manufacturer, errorDetail as model, data as net,
                        // requestUrl as operators and timestamp as info; type is always "1".
                        params.put("code", app.ui.AppUtils.urlEncode(errorbean.errorCode));
                        params.put("manufacturer", app.ui.AppUtils.urlEncode(errorbean.errorMessage));
                        params.put("model", app.ui.AppUtils.urlEncode(errorbean.errorDetail));
                        params.put("net", app.ui.AppUtils.urlEncode(errorbean.data.toString()));
                        params.put("operators", app.ui.AppUtils.urlEncode(errorbean.requestUrl));
                        params.put("type", "1");
                        params.put("info", app.ui.AppUtils.urlEncode(errorbean.timestamp));
                        // The callback is handed the report file together with the BondsService
                        // instance.
                        apiClient.postWithParams("/AndroidCrash/AddInfo", params, new DeleteFileCallback(bondsService, reportFile));
                    }
                }
            }
            activity.startService(new Intent(activity, SendClientInfoService.class));
            MyApplication.timeOffset = com.cn.selnevan.Welcome.getBusAd(activity).timeOffset;
            // On the launch-ad path the progress line gets background rgb(237, 237, 232) and the
            // ad layout becomes visible (0 is View.VISIBLE). Message 602 then makes WelcomeHandler
            // call showLaunchAd.
            if (AppConfig.iclickEnabled) {
				com.cn.selnevan.Welcome.getProgressLineLayout(activity).setBackgroundColor(Color.rgb(237, 237, 232));
				com.cn.selnevan.Welcome.getBdAdLayout(activity).setVisibility(0);
				com.cn.selnevan.Welcome.getHandler(activity).sendEmptyMessage(602);
			} else if(!StringUtils.isValid(activity.startImageUrl) || !activity.startImageUrl.equals(com.cn.selnevan.Welcome.getBusAd(activity).advertPic)) {
                com.cn.selnevan.Welcome.getImageLoader(activity).displayImage(com.cn.selnevan.Welcome.getBusAd(activity).advertPic, com.cn.selnevan.Welcome.getWelcomeImage(activity), com.cn.selnevan.Welcome.getImageOptions(activity));
                MyApplication.putPreference(activity, "startimage", com.cn.selnevan.Welcome.getBusAd(activity).advertPic);
            }
            // Local timestamps from locationHelper are paired with server values below: line with
            // lineValue, station with stValue, up-down with updownValue and line-station with
            // lineStValue.
            com.cn.selnevan.Welcome.setStartTime(activity, MyApplication.locationHelper.getLineTimestamp());
            com.cn.selnevan.Welcome.setLoadStartTime(activity, MyApplication.locationHelper.getStationTimestamp());
            com.cn.selnevan.Welcome.setLoadEndTime(activity, MyApplication.locationHelper.getUpDownTimestamp());
            com.cn.selnevan.Welcome.setElapsedTime(activity, MyApplication.locationHelper.getLineStationTimestamp());
            // Each flag is true when the server's bus-data version is newer than the local one. For
            // example, lineStValue 5000 against a local line-station version of 3000 gives true.
            com.cn.selnevan.Welcome.setStartupReady(activity, com.cn.selnevan.Welcome.getBusAd(activity).lineStValue > com.cn.selnevan.Welcome.getElapsedTime(activity));
            com.cn.selnevan.Welcome.setAdReady(activity, com.cn.selnevan.Welcome.getBusAd(activity).updownValue > com.cn.selnevan.Welcome.getLoadEndTime(activity));
            com.cn.selnevan.Welcome.setSplashShown(activity, com.cn.selnevan.Welcome.getBusAd(activity).stValue > com.cn.selnevan.Welcome.getLoadStartTime(activity));
            com.cn.selnevan.Welcome.setAdClosed(activity, com.cn.selnevan.Welcome.getBusAd(activity).lineValue > com.cn.selnevan.Welcome.getStartTime(activity));
			// isFirstLaunch (a bus-data update is available) stays true if any one of the four
			// comparisons held. It is false only when no server version is newer.
			if(!com.cn.selnevan.Welcome.isStartupReady(activity) && !com.cn.selnevan.Welcome.isAdClosed(activity) && !com.cn.selnevan.Welcome.isSplashShown(activity) && !com.cn.selnevan.Welcome.isAdReady(activity)) {
				flag = false;
			}
			MyApplication.isFirstLaunch = flag;
            com.cn.selnevan.Welcome.getProgressBar(activity).setVisibility(8);
            // Passes false here, while WelcomeSplashListener.onFail passes true after a failed
            // launch ad.
            com.cn.selnevan.Welcome.onVersionReady(activity, false);
        }
		else
			MyApplication.showExitDialog(activity, com.cn.selnevan.Welcome.getHandler(activity));
    }
}
