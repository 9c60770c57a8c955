package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.AdActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theSplashShowsTheServersAdvertAndAClickOpensItsPage() throws Exception {
        MyApplication.putPreference(RuntimeEnvironment.getApplication(), "showguide", "1");
        MyApplication.isUpgraded = false;
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Screens.waitUntil(() -> Welcome.getBusAd(welcome) != null, 20000);

        ImageView splash = Welcome.getWelcomeImage(welcome);
        splash.performClick();
        ShadowActivity.IntentForResult next = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(AdActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1010, next.requestCode);
        assertEquals("ad/201", next.intent.getStringExtra("url"));
        assertEquals("201", next.intent.getStringExtra("id"));

        Screens.waitUntil(() -> {
            Drawable shown = splash.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null
                    && ((BitmapDrawable) shown).getBitmap().getHeight() == 80;
        }, 20000);
        Bitmap picture = ((BitmapDrawable) splash.getDrawable()).getBitmap();
        assertEquals(48, picture.getWidth());
        assertEquals("http://staticimg.portal.example/start/splash201.png",
                MyApplication.getPreference(welcome, "startimage", null));

        AdActivity ad = Robolectric.buildActivity(AdActivity.class, next.intent).setup().visible().get();
        Screens.waitUntil(() -> "充值送5元活动".equals(AdActivity.getTitleView(ad).getText().toString()), 20000);
    }
}
