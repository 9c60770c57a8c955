package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.IndexFragment;
import com.cn.selnevan.path.MainFragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void firstLaunchShowsTheGuideAfterTheVersionReply() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent next = Screens.nextScreen(welcome, 20000);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensTheMainScreenOnItsHomeTab() throws Exception {
        MyApplication.putPreference(RuntimeEnvironment.getApplication(), "showguide", "1");
        MyApplication.isUpgraded = false;
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent next = Screens.nextScreen(welcome, 20000);
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());

        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof IndexFragment);
        // README's start command: once the home tab has its news, print what the main screen shows
        View screen = main.getWindow().getDecorView();
        Screens.waitUntil(() -> Screens.texts(screen).contains("地铁三号线今日试运行"), 20000);
        java.util.List<String> shown = Screens.texts(screen);
        shown.removeIf(String::isEmpty);
        System.out.println("The main screen shows: " + String.join(" | ", shown));
    }
}
