package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.NoticeDetailActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Posts a push as the JPush stand-in does and taps its notification. */
    private static void tapPush(int id, String extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JPushLocalNotification push = new JPushLocalNotification();
        push.setNotificationId(id);
        push.setTitle("推送");
        push.setContent("推送内容");
        push.setExtras(extras);
        JPushInterface.addLocalNotification(app, push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNoticePushOpenedInTheBackgroundGoesThroughWelcomeAndTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFragmentActivity.isForeground = false;
        String extras = "{\"type\":11,\"url\":\"http://web.portal.example/notice/3\"}";
        tapPush(3, extras);

        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(Welcome.class.getName(), welcome.getComponent().getClassName());
        assertEquals(extras, welcome.getStringExtra("value"));

        MyApplication.putPreference(app, "showguide", "1");
        MyApplication.isUpgraded = false;
        Welcome splash = Robolectric.buildActivity(Welcome.class, welcome).setup().get();
        Intent main = Screens.nextScreen(splash, 20000);
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainFragmentActivity.class, main).setup();

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://web.portal.example/notice/3", detail.getStringExtra("url"));
    }

    @Test
    public void anAdPushOpenedInTheForegroundOpensTheAdPageDirectly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFragmentActivity.isForeground = true;
        tapPush(4, "{\"type\":12,\"url\":\"ad/201\",\"id\":\"201\"}");

        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("ad/201", ad.getStringExtra("url"));
        assertEquals("201", ad.getStringExtra("id"));
        assertEquals("1", ad.getStringExtra("type"));
    }
}
