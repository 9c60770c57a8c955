package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import app.ui.AppPaths;
import app.ui.AppUtils;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.path.MainFragmentActivity;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The rules the start rests on: the upgrade check and the guide it brings, request keys, the red dots. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void anOlderStoredVersionShowsTheGuideAgainOnceAndTheSameVersionDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.putPreference(app, "showguide", "1");
        MyApplication.putPreference(app, "version", "0.9");
        MyApplication.isUpgraded = false;
        app.onCreate(); // the next launch after an upgrade from 0.9
        assertTrue(MyApplication.isUpgraded);
        assertEquals(AppUtils.getVersionName(app), MyApplication.getPreference(app, "version", null));
        assertEquals(GuideActivity.class.getName(), nextScreenOfWelcome());

        MyApplication.isUpgraded = false;
        app.onCreate(); // the launch after that
        assertFalse(MyApplication.isUpgraded);
        assertEquals(MainFragmentActivity.class.getName(), nextScreenOfWelcome());
    }

    @Test
    public void requestKeysAreTheZeroPaddedMd5OfTheValuesMd5AndTheName() throws Exception {
        // "a" has an md5 with a leading zero digit: 0cc175b9c0f1b6a831c399e269772661
        assertEquals("&key=" + md5(md5("a") + "#login"), AppPaths.buildKeyParam("a", "login"));
        assertEquals(md5(md5("13900000001") + "#Feedback"), AppPaths.encodeSignature("13900000001", "Feedback"));
    }

    @Test
    public void redDotsShowOnlyForMoreNewsOrPostsThanLastSeen() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        MyApplication.putIntPreference(main, "newscount", 5);
        MyApplication.putIntPreference(main, "circle_count", 3);
        View newsDot = dot(main.findViewById(R.id.menu2));
        View circleDot = dot(main.findViewById(R.id.menu4));

        MainFragmentActivity.handler.handleMessage(Message.obtain(null, 0, 3, 5));
        assertEquals(View.GONE, newsDot.getVisibility());
        assertEquals(View.GONE, circleDot.getVisibility());
        MainFragmentActivity.handler.handleMessage(Message.obtain(null, 0, 4, 6));
        assertEquals(View.VISIBLE, newsDot.getVisibility());
        assertEquals(View.VISIBLE, circleDot.getVisibility());
    }

    private static String nextScreenOfWelcome() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        return Screens.nextScreen(welcome, 20000).getComponent().getClassName();
    }

    /** The red dot of a tab: the second view over its icon. */
    private static View dot(View tab) {
        return ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
