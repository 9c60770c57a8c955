package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.path.MainFragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void guidePagesEndWithAClickThatOpensTheMainScreenOnce() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent next = Screens.nextScreen(welcome, 20000);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().visible().get();
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());

        for (int page = 0; page < 4; page++) {
            shown(pager, page).performClick();
            assertNull(shadowOf(guide).getNextStartedActivity());
        }
        shown(pager, 4).performClick();
        assertEquals(MainFragmentActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", MyApplication.getPreference(guide, "showguide", null));
        assertTrue(guide.isFinishing());
    }

    /** Turns the pager to page and gives the page view it shows. */
    private static View shown(ViewPager pager, int page) throws InterruptedException {
        pager.setCurrentItem(page, false);
        View[] shown = new View[1];
        Screens.waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX()) {
                    shown[0] = child;
                    return true;
                }
            }
            return false;
        }, 5000);
        return shown[0];
    }
}
