package com.cn.selnevan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.cn.selnevan.path.MainFragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
