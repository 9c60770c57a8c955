package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import com.cn.selnevan.fragment.natives.NativeFragment;
import com.cn.selnevan.fragment.natives.RentalActivity;
import android.widget.GridView;
import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.cn.selnevan.fragment.natives.SecondaryDetailWeb;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.cn.selnevan.path.MainFragmentActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The page the web view would load, fetched as it would; its first link with that scheme. */
    static String link(String url, String scheme) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            Matcher link = Pattern.compile("href='(" + scheme + "[^']*)'").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(link.find());
            return link.group(1);
        }
    }

    /** The local tab, its page's first link of the kind, handed to its web view client as a tap on it does. */
    static Intent portalLink(String kind) throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        main.findViewById(R.id.menu5).performClick();
        Screens.waitUntil(() -> main.currentFragment instanceof NativeFragment && main.currentFragment.getView() != null, 10000);
        WebView web = NativeFragment.getWebView((NativeFragment) main.currentFragment).getRefreshableView();
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://rent.example/tc_index?client=android&type=1", page);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page, "trade-service://\\{\"type\":" + kind)));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void localTabLoadsThePortalAndItsRentLinkOpensTheDistrictsHouses() throws Exception {
        Intent next = portalLink("1");
        assertEquals(RentalActivity.class.getName(), next.getComponent().getClassName());
        RentalActivity rental = Robolectric.buildActivity(RentalActivity.class, next).setup().visible().get();
        ListView list = RentalActivity.getListView(rental).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20000);
        assertEquals("鼓楼花园两室一厅", Screens.texts(Screens.rowView(list, 0)).get(0));
    }

    @Test
    public void rentRowOpensItsPageWhoseCallLinkDialsTheContact() throws Exception {
        RentalActivity rental = Robolectric.buildActivity(RentalActivity.class, portalLink("1")).setup().visible().get();
        ListView list = RentalActivity.getListView(rental).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1, 20000);
        Screens.rowView(list, 0).performClick();
        Intent next = shadowOf(rental).getNextStartedActivity();
        SecondaryDetailWeb detail = Robolectric.buildActivity(SecondaryDetailWeb.class, next).setup().get();
        WebView web = SecondaryDetailWeb.getWebView(detail).getRefreshableView();
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://web.portal.example/rent/house/501?client=android&type=1", page);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page, "call-service://"));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13900000002", dial.getData().toString());
    }

    @Test
    public void categoryLinkListsItsGoodsNewestFirstAndAPageMessagesTheSeller() throws Exception {
        Intent next = portalLink("0");
        assertEquals(SecondaryActivity.class.getName(), next.getComponent().getClassName());
        SecondaryActivity goods = Robolectric.buildActivity(SecondaryActivity.class, next).setup().visible().get();
        GridView grid = goods.findViewById(R.id.product_gridview) instanceof GridView ? goods.findViewById(R.id.product_gridview)
                : ((PullToRefreshGridView) goods.findViewById(R.id.product_gridview)).getRefreshableView();
        Screens.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 20000);
        assertTrue(Screens.texts(Screens.rowView(grid, 0)).contains("九成新笔记本电脑"));
        assertTrue(Screens.texts(Screens.rowView(grid, 1)).contains("平板电脑"));

        Screens.rowView(grid, 1).performClick();
        SecondaryDetailWeb detail = Robolectric.buildActivity(SecondaryDetailWeb.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        WebView web = SecondaryDetailWeb.getWebView(detail).getRefreshableView();
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://web.portal.example/second/goods/703?client=android&type=1", page);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page, "message-service://"));
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("smsto:13900000002", sms.getData().toString());
        assertEquals("您好，我想咨询平板电脑", sms.getStringExtra("sms_body"));
    }
}
