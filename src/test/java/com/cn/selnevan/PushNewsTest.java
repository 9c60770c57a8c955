package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.path.MainFragmentActivity;
import com.cn.selnevan.util.push.PushNewsActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushNewsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void aNewsPushShowsTheServersNewestNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFragmentActivity.isForeground = false;
        JPushLocalNotification push = new JPushLocalNotification();
        push.setNotificationId(10);
        push.setTitle("推送");
        push.setContent("新消息");
        push.setExtras("{\"type\":10}");
        JPushInterface.addLocalNotification(app, push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getNotification(10).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        MyApplication.putPreference(app, "showguide", "1");
        MyApplication.isUpgraded = false;
        Welcome splash = Robolectric.buildActivity(Welcome.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(MainFragmentActivity.class, Screens.nextScreen(splash, 20000)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNewsActivity.class.getName(), next.getComponent().getClassName());

        PushNewsActivity news = Robolectric.buildActivity(PushNewsActivity.class, next).setup().visible().get();
        TextView content = (TextView) news.findViewById(R.id.pushnews_content_textview);
        Screens.waitUntil(() -> content.getText().toString().startsWith("春节期间公交运营时间调整\n"), 20000);
    }
}
