package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import app.ui.AppConfig;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.LifeServiceActivity;
import com.cn.selnevan.fragment.search.BusSearchActivity;
import com.cn.selnevan.fragment.search.SearchActivity;
import com.cn.selnevan.model.CpmSwitchBean;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * The third-party ad slots (JD, Sohu "hz") of the search, news and life-service screens: their SDKs
 * are stand-ins that deliver no ad, and each screen runs on with its slot switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkAdsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void slotsOff() {
        for (String group : new String[] {"hzswitch", "jdswitch"}) {
            for (String slot : server.data.getAsJsonObject("adConfig").getAsJsonObject(group).keySet()) {
                slot(group, slot).addProperty("enablead", "0");
            }
        }
        AppConfig.jdSearch = AppConfig.jdNews = AppConfig.jdCheck = AppConfig.hzNewsListTop = AppConfig.hzNewsList1 = null;
        server.data.getAsJsonObject("news").getAsJsonArray("articles").asList()
                .removeIf(article -> article.getAsJsonObject().get("newsId").getAsString().startsWith("61"));
        server.data.getAsJsonObject("news").getAsJsonArray("channels").asList()
                .removeIf(channel -> channel.getAsJsonObject().get("name").getAsString().equals("城市资讯"));
        life().getAsJsonArray("pages").get(1).getAsJsonObject().addProperty("isOpenAd", 0);
        Screens.logOut();
    }

    private static JsonObject slot(String group, String slot) {
        return server.data.getAsJsonObject("adConfig").getAsJsonObject(group).getAsJsonObject(slot);
    }

    private static JsonObject life() {
        return server.data.getAsJsonObject("life");
    }

    /** Turns the slots on in the ad config and starts the app, which takes the config. */
    private static MainFragmentActivity startWith(String group, Supplier<CpmSwitchBean> config, String... slots) throws Exception {
        for (String slot : slots) {
            slot(group, slot).addProperty("enablead", true);
        }
        MainFragmentActivity main = Screens.startToMain();
        Screens.waitUntil(() -> config.get() != null && config.get().enabled, 20000);
        return main;
    }

    @Test
    public void bothSearchScreensPlaceTheJdSearchSlotAndStillSearch() throws Exception {
        startWith("jdswitch", () -> AppConfig.jdSearch, "search");
        Screens.loadBusData();
        SearchActivity box = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) box.findViewById(R.id.adbar)).getChildCount());
        ((EditText) box.findViewById(R.id.search_edittext)).setText("鼓楼");
        ListView results = box.findViewById(R.id.search_listview);
        Screens.waitUntil(() -> results.getAdapter().getCount() > 0, 10000);

        BusSearchActivity search = Robolectric.buildActivity(BusSearchActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) search.findViewById(R.id.adbar);
        Screens.waitUntil(() -> bar.getChildCount() == 1, 10000);
        assertFalse(search.isFinishing());
    }

    @Test
    public void aNewsPagePlacesTheJdNewsSlotAndStillLoadsItsArticle() throws Exception {
        MainFragmentActivity main = startWith("jdswitch", () -> AppConfig.jdNews, "news");
        Intent intent = new Intent(main, NewsDetailActivity.class).putExtra("id", "604").putExtra("title", "老城南街区改造完工")
                .putExtra("imageUrl", "news/604.jpg").putExtra("redirecturl", "news/604");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ad_layout)).getChildCount());
        WebView web = ((com.handmark.pulltorefresh.library.PullToRefreshWebView) detail.findViewById(R.id.newsdetail_webview)).getRefreshableView();
        assertEquals("http://web.portal.example/news/604?client=android&type=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newsChannel3ShowsItsHeadlineAndItsSecondRowWithBothHzSlotsOn() throws Exception {
        // Channel 3 of the data is the photo channel (named R.string.sng); a news channel of that id:
        server.data.getAsJsonObject("news").getAsJsonArray("channels").add(JsonParser.parseString("{\"name\": \"城市资讯\", \"id\": \"3\"}"));
        JsonArray articles = server.data.getAsJsonObject("news").getAsJsonArray("articles");
        String[] titles = {"城南夜市开张", "社区食堂上新", "老街咖啡节"};
        for (int i = 0; i < 3; i++) {
            articles.add(JsonParser.parseString("{\"newsId\": \"61" + i + "\", \"categoryId\": \"3\", \"title\": \"" + titles[i]
                    + "\", \"thumb\": \"news/61" + i + ".jpg\", \"bigThumb\": \"news/61" + i + "b.jpg\", \"source\": \"城市日报\","
                    + " \"time\": \"2026-12-14 1" + (2 - i) + ":00\", \"head\": " + (i == 0) + ", \"description\": \"\", \"type\": 0}"));
        }
        slot("hzswitch", "newslist_top").addProperty("enablead", true);
        MainFragmentActivity main = startWith("hzswitch", () -> AppConfig.hzNewsList1, "newslist1");
        View news = NewsTest.newsTab(main);
        Screens.textView(news, "城市资讯").performClick();
        ListView list = NewsTest.listShowing(news, "城南夜市开张");

        // Row 1 is the hz slot: with no ad from the SDK it binds its own article.
        View slotRow = Screens.rowView(list, list.getHeaderViewsCount() + 1);
        Screens.waitUntil(() -> Screens.texts(slotRow).contains("社区食堂上新"), 20000);
        // The top slot, with no ad either, shows the headline pictures.
        ViewPager top = (ViewPager) list.findViewById(R.id.imageviewpager);
        Screens.waitUntil(() -> top.getAdapter() != null, 20000);
        assertEquals(1, top.getAdapter().getCount());
    }

    @Test
    public void theCheckInStillScoresWhenItOpensTheJdCheckAdWhichBringsNoAd() throws Exception {
        life().getAsJsonArray("pages").get(1).getAsJsonObject().addProperty("isOpenAd", 1);
        MainFragmentActivity main = startWith("jdswitch", () -> AppConfig.jdCheck, "check");
        Screens.logIn();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        Screens.waitUntil(() -> Screens.textView(home, "签到") != null, 20000);
        ((View) Screens.textView(home, "签到").getParent()).performClick();
        LifeServiceActivity life = Robolectric.buildActivity(LifeServiceActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        WebView web = LifeServiceActivity.getWebView(life);
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String check = page.replaceAll("(?s).*href=\"(check-service://[^\"]*)\".*", "$1");
        assertTrue(check, check.contains("isOpenAd%22%3A1"));

        int before = MyApplication.counter;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, check);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(life.isFinishing());
        assertEquals(String.valueOf(before + 5), LifeServiceActivity.getScoreText(life).getText().toString());
    }
}
