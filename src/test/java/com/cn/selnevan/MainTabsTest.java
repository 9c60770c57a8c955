package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.IndexFragment;
import com.cn.selnevan.fragment.circles.fragment.CircleMainFragment;
import com.cn.selnevan.fragment.natives.NativeFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.njlife.NewsCenterIndexFragment;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void tabsShowTheirFragmentsReportClicksAndClearTheNewsDot() throws Exception {
        JsonArray recorded = server.data.getAsJsonObject("clicks").getAsJsonArray("recorded");
        int before = recorded.size();
        MainFragmentActivity main = Screens.startToMain();
        int newsCount = server.data.getAsJsonObject("home").getAsJsonArray("news").size();
        View newsDot = dot(main.findViewById(R.id.menu2));
        Screens.waitUntil(() -> newsDot.getVisibility() == View.VISIBLE, 20000);

        tab(main, R.id.menu2, NewsCenterIndexFragment.class);
        assertEquals(View.GONE, newsDot.getVisibility());
        assertEquals(newsCount, MyApplication.getIntPreference(main, "newscount"));
        tab(main, R.id.menu3, LifeMarketFragment.class);
        tab(main, R.id.menu4, CircleMainFragment.class);
        tab(main, R.id.menu5, NativeFragment.class);
        tab(main, R.id.menu1, IndexFragment.class);

        Screens.waitUntil(() -> recorded.size() >= before + 4, 20000);
        List<Integer> types = new ArrayList<>();
        for (JsonElement click : recorded) {
            types.add(click.getAsJsonObject().get("type").getAsInt());
        }
        assertEquals(List.of(8, 9, 14, 7), types.subList(before, before + 4));
    }

    /** Clicks the tab and checks that its fragment is the one shown in the content frame. */
    private static void tab(MainFragmentActivity main, int id, Class<? extends Fragment> type) throws Exception {
        main.findViewById(id).performClick();
        Screens.waitUntil(() -> type.isInstance(main.currentFragment) && main.currentFragment.isVisible(), 10000);
        for (Fragment other : main.getSupportFragmentManager().getFragments()) {
            if (other != null && other != main.currentFragment && other.getId() == R.id.content) {
                assertTrue(type.getSimpleName(), other.isHidden());
            }
        }
        assertEquals(View.VISIBLE, main.currentFragment.getView().getVisibility());
    }

    /** The red dot of a tab: the second view over its icon. */
    private static View dot(View tab) {
        return ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1);
    }
}
