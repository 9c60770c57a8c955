/*
 * Runs the in-app update prompt as one shared object. startUpdate keeps the context and the
 * caller's Handler, then posts message 100 with the version info to UpdateHandler, which shows the
 * dialog. The handler, the dialog and the button listeners read context, downloadDialog and
 * forceUpdateFlag back from this object. When the flow ends, notifyUpdateFinished tells the
 * caller's Handler.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;
import android.os.Handler;

import com.cn.selnevan.util.update.VersionInfoBean;

/**
 * app更新助手类
 */
public final class AppUpdater {
    Context context;

    UpdateDialog downloadDialog;

    /**
     * Server force flag, copied from the version info by UpdateHandler; "1" means forced and picks
     * message 4 when the flow ends.
     */
    String forceUpdateFlag;


    /**
     * Created through the no-argument Handler constructor, so it binds to the Looper of the thread
     * that first calls Holder.getInstance. That thread needs a Looper, normally the main thread.
     */
    Handler handler = new UpdateHandler(this);
    Handler callback;

    public static final class Holder {
        private static AppUpdater instance = new AppUpdater();

        public static AppUpdater getInstance() {
            return instance;
        }
    }

    /**
     * 获取versionName
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String versionName = null;

        try {
            packInfo = packageManager
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        // Null when the package lookup fails.
        return versionName;
    }

    /**
     * 判断sdcard是否存在
     */
    public static boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 开始更新
     *
     * @param context
     * @param info
     * @param callback 更新流程结束后接收通知
     */
    public final void startUpdate(Context context, VersionInfoBean info, Handler callback) {
        this.context = context;
        this.callback = callback;
        // Context and callback are stored before posting because the handler reads them when it
        // handles the message.
        handler.obtainMessage(100, info).sendToTarget();
    }

    /**
     * 通知回调更新流程结束，强制更新时发送4，否则发送5
     */
    static void notifyUpdateFinished(AppUpdater updater) {
        if (updater.callback != null) {
            if ("1".equals(updater.forceUpdateFlag)) {
                updater.callback.sendEmptyMessage(4);
            } else {
                updater.callback.sendEmptyMessage(5);
            }
        }
    }

}
