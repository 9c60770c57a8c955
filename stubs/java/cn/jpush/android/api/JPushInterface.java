// Stand-in for JPush's JPushInterface. There is no push service here: init and stopPush only turn
// the stand-in on and off, setAlias answers that the alias was not set, and opened reports and
// page resume/pause calls record nothing. Local notifications are real: addLocalNotification posts
// an Android notification through NotificationManager (unless push is stopped), and tapping it
// broadcasts ACTION_NOTIFICATION_OPENED with EXTRA_MSG_ID and EXTRA_EXTRA to the app, as a JPush
// notification does.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The code setAlias answers with: the alias could not be sent, as no push service is reached. */
    private static final int ALIAS_NOT_SET = -1;
    private static final String CHANNEL_ID = "jpush_local";

    private static boolean stopped = false;
    private static final Set<Integer> localIds = new HashSet<Integer>();

    public static void init(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(ALIAS_NOT_SET, alias, null);
        }
    }

    /**
     * Posts the notification at once; the broadcast time becomes the notification's time.
     */
    public static void addLocalNotification(Context context, JPushLocalNotification local) {
        if (stopped || local == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) local.getNotificationId();
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED);
        opened.setPackage(context.getPackageName());
        opened.putExtra(EXTRA_MSG_ID, String.valueOf(local.getNotificationId()));
        opened.putExtra(EXTRA_EXTRA, local.getExtras());
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(local.getTitle())
                .setContentText(local.getContent())
                .setWhen(local.getBroadcastTime())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
        synchronized (localIds) {
            localIds.add(id);
        }
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
        synchronized (localIds) {
            localIds.remove(notificationId);
        }
    }

    public static void clearLocalNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (localIds) {
            for (Integer id : localIds) {
                manager.cancel(id);
            }
            localIds.clear();
        }
    }
}
