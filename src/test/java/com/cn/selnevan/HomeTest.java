package com.cn.selnevan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.cn.selnevan.path.MainFragmentActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void homeTabShowsTheServersModulesWeatherAndNews() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();

        Screens.waitUntil(() -> Screens.texts(home).contains("地铁三号线今日试运行"), 20000);
        List<String> shown = Screens.texts(home);
        assertTrue(shown.toString(), shown.contains("公告"));
        assertTrue(shown.contains("晴 12~20℃"));
        assertTrue(shown.contains("公交站台完成改造"));
        assertTrue(shown.contains("冬季供暖时间公布"));
        assertFalse(shown.contains("已下线的广告"));
    }
}
