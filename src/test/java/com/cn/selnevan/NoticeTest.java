package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import com.cn.selnevan.fragment.NoticeActivity;
import com.cn.selnevan.fragment.NoticeDetailActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void noticeModuleListsTheServersNoticesPageByPage() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        Screens.waitUntil(() -> Screens.textView(home, "公告") != null, 20000);

        ((View) Screens.textView(home, "公告").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, next).setup().visible().get();
        ListView list = NoticeActivity.getListView(notices).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 10, 20000);
        List<String> shown = Screens.texts(Screens.rowView(list, 0));
        assertEquals("春节期间公交运营时间调整", shown.get(1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1765670400000L)), shown.get(2));

        NoticeActivity.loadData(notices, "PULL_FROM_END");
        Screens.waitUntil(() -> list.getAdapter().getCount() == 12, 20000);
        assertEquals("节假日票价说明", Screens.texts(Screens.rowView(list, 11)).get(1));

        Screens.rowView(list, 0).findViewById(R.id.titleLayout).performClick(); // the notice's page, as its web view loads it
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, shadowOf(notices).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) detail.findViewById(R.id.noticecontent_webview)).getLastLoadedUrl();
        assertEquals("http://web.portal.example/notice/1", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>春节期间公交运营时间调整</h3>"));
        }
    }
}
