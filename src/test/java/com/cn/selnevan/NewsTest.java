package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import com.cn.selnevan.njlife.NewsCenterIndexFragment;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.njlife.NewsListActivity;
import com.cn.selnevan.njlife.SngDetail;
import com.cn.selnevan.path.MainFragmentActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The news tab of the main screen, waiting for its channel tabs. */
    static View newsTab(MainFragmentActivity main) throws Exception {
        main.findViewById(R.id.menu2).performClick();
        Screens.waitUntil(() -> main.currentFragment instanceof NewsCenterIndexFragment
                && main.currentFragment.getView() != null && Screens.textView(main.currentFragment.getView(), "本地") != null, 20000);
        return main.currentFragment.getView();
    }

    /** The rows' texts of the shown list under view, once one of them shows text. */
    static ListView listShowing(View view, String text) throws Exception {
        ListView[] found = new ListView[1];
        Screens.waitUntil(() -> (found[0] = find(view, text)) != null, 20000);
        return found[0];
    }

    private static ListView find(View view, String text) {
        if (view instanceof ListView && view.isShown()) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (Screens.texts(Screens.rowView(list, i)).contains(text)) {
                    return list;
                }
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The last row showing text (the first rows may be the headline pictures). */
    static int row(ListView list, String text) {
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            if (Screens.texts(Screens.rowView(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void channelsListTheirArticlesNewestFirstAndAnArticleOpensItsPage() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        View news = newsTab(main);
        ListView first = listShowing(news, "冬季供暖安排公布");
        assertTrue(row(first, "地铁五号线开通进入倒计时") < row(first, "全市公交启用新调度系统"));
        assertTrue(row(first, "全市公交启用新调度系统") < row(first, "冬季供暖安排公布"));
        assertEquals(-1, row(first, "老城南街区改造完工"));

        Screens.textView(news, "本地").performClick();
        ListView local = listShowing(news, "老城南街区改造完工");
        Screens.waitUntil(() -> row(local, "老城南街区改造完工") >= local.getHeaderViewsCount(), 20000);
        Screens.rowView(local, row(local, "老城南街区改造完工")).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("604", next.getStringExtra("id"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        WebView web = ((com.handmark.pulltorefresh.library.PullToRefreshWebView) detail.findViewById(R.id.newsdetail_webview)).getRefreshableView();
        assertEquals("http://web.portal.example/news/604?client=android&type=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void topicPushListsTheTopicsArticles() throws Exception {
        Screens.startToMain();
        NewsListActivity topic = Robolectric.buildActivity(NewsListActivity.class,
                new Intent().setClassName("com.cn.selnevan", NewsListActivity.class.getName()).putExtra("id", "71")).setup().visible().get();
        ListView list = listShowing(topic.getWindow().getDecorView(), "地铁五号线开通进入倒计时");
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(row(list, "全市公交启用新调度系统") >= 0);
    }

    @Test
    public void photoChannelListsTheFilesBestFirstAndOneOpensItsDetail() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        View news = newsTab(main);
        Screens.textView(news, main.getString(R.string.sng)).performClick();
        ListView files = listShowing(news, "大桥");
        assertTrue(row(files, "大桥") < row(files, "梧桐"));
        Screens.rowView(files, row(files, "梧桐")).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SngDetail detail = Robolectric.buildActivity(SngDetail.class, next).setup().visible().get();
        Screens.waitUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("小王"), 20000);
    }
}
