package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.ui.AppConfig;
import app.ui.AppPaths;
import app.ui.LoadingDialog;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.cn.selnevan.fragment.video.VideoFragmentActivity;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void startAdsOff() {
        flags().addProperty("iclick", false);
        flags().addProperty("adloading", "");
        AppConfig.iclickEnabled = false;
        flags().addProperty("clickstatistics", true);
        JsonArray banners = server.data.getAsJsonObject("home").getAsJsonArray("banners");
        banners.asList().removeIf(banner -> banner.getAsJsonObject().get("advert_id").getAsString().startsWith("17"));
        hzIndex1().addProperty("enablead", "0");
        AppConfig.hzIndex1 = null;
    }

    private static JsonObject hzIndex1() {
        return server.data.getAsJsonObject("adConfig").getAsJsonObject("hzswitch").getAsJsonObject("index1");
    }

    private static JsonObject flags() {
        return server.data.getAsJsonObject("start").getAsJsonObject("flags");
    }

    @Test
    public void theVersionReplysIclickSwitchesTheSplashToTheLaunchAdWhichOnlyItsSkipLeaves() throws Exception {
        flags().addProperty("iclick", true);
        MyApplication.putPreference(RuntimeEnvironment.getApplication(), "showguide", "1");
        MyApplication.isUpgraded = false;
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        View skip = Welcome.getPassAdView(welcome);
        Screens.waitUntil(() -> skip.getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.VISIBLE, Welcome.getBdAdLayout(welcome).getVisibility());

        // The launch ad's screen ignores clicks on the start image, and no countdown leaves it.
        Welcome.getWelcomeImage(welcome).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(welcome).getNextStartedActivity());

        skip.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aHomeBannerClickIsReportedAndOpensTheScreenOfItsType() throws Exception {
        JsonArray recorded = server.data.getAsJsonObject("clicks").getAsJsonArray("recorded");
        int before = recorded.size();
        MainFragmentActivity main = Screens.startToMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.index_viewpaer);
        Screens.waitUntil(() -> pager.getChildCount() == 2, 20000);

        // The second online banner is of type 1: an event, named by its typeid.
        pager.getChildAt(1).performClick();
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("302", event.getStringExtra("id"));
        assertEquals("地铁纪念卡领取", event.getStringExtra("name"));
        Screens.waitUntil(() -> recorded.size() > before
                && recorded.get(recorded.size() - 1).getAsJsonObject().get("type").getAsInt() == 1, 20000);
    }

    @Test
    public void theVideoTabShowsItsOnlineBannersAndABannerOpensTheNewsOfItsType() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Intent intent = new Intent(main, VideoFragmentActivity.class).putExtra("name", "电视");
        VideoFragmentActivity video = Robolectric.buildActivity(VideoFragmentActivity.class, intent).setup().visible().get();
        ViewPager[] pager = new ViewPager[1];
        Screens.waitUntil(() -> (pager[0] = bannerPager(video.getWindow().getDecorView())) != null, 20000);

        assertEquals(2, pager[0].getAdapter().getCount());
        pager[0].getChildAt(0).performClick();
        Intent news = shadowOf(video).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("88", news.getStringExtra("id"));
        assertEquals("电视节目单上新", news.getStringExtra("title"));
    }

    @Test
    public void theLoadingPictureThatTheVersionReplyNamesIsDownloadedAndShownWhileAScreenLoads() throws Exception {
        flags().addProperty("adloading", "http://staticimg.portal.example/loading/ad301.png");
        File picture = new File(AppPaths.appDir, "ad301.png");
        picture.delete();
        MainFragmentActivity main = Screens.startToMain();
        Screens.waitUntil(() -> picture.length() > 0, 20000);

        Intent intent = new Intent(main, VideoFragmentActivity.class).putExtra("name", "电视");
        Robolectric.buildActivity(VideoFragmentActivity.class, intent).setup().visible();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        ImageView shown = (ImageView) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(60, bitmap.getWidth());
        assertEquals(36, bitmap.getHeight());
        picture.delete();
    }

    @Test
    public void aHomeBannersTypeChoosesTheScreenItsClickOpens() throws Exception {
        JsonArray banners = server.data.getAsJsonObject("home").getAsJsonArray("banners");
        for (int type = 2; type <= 6; type++) {
            banners.add(JsonParser.parseString("{\"online\": true, \"typeid\": \"7" + type + "\", \"advert_id\": \"17" + type
                    + "\", \"title\": \"类型" + type + "\", \"type\": " + type + ", \"pic\": \"http://staticimg.portal.example/banner/17"
                    + type + ".jpg\", \"redirect\": \"r/" + type + "\", \"is_login\": 0, \"url\": \"\"}"));
        }
        MainFragmentActivity main = Screens.startToMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.index_viewpaer);
        Screens.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7, 20000);
        pager.setOffscreenPageLimit(7);
        Screens.waitUntil(() -> pager.getChildCount() == 7, 20000);

        Map<String, String> opened = new HashMap<>();
        for (int i = 0; i < 7; i++) {
            if (i == 1) {
                continue; // the type-1 banner, whose click aHomeBannerClickIsReportedAndOpensTheScreenOfItsType checks
            }
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.put(next.getComponent().getShortClassName().replaceAll(".*\\.", ""),
                    next.hasExtra("ActivityId") ? next.getStringExtra("ActivityId") : next.getStringExtra("id"));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put(AdActivity.class.getSimpleName(), "101");
        expected.put(ProductDetailWap.class.getSimpleName(), "72");
        expected.put(StreetsEventsActivity.class.getSimpleName(), "73");
        expected.put(NewsDetailActivity.class.getSimpleName(), "74");
        expected.put(ShopDetailWeb.class.getSimpleName(), "75");
        expected.put(RobDetailWeb.class.getSimpleName(), "76");
        assertEquals(expected, opened);
    }

    @Test
    public void withClickStatisticsOffAHomeBannerClickOpensItsScreenButIsNotReported() throws Exception {
        flags().addProperty("clickstatistics", false);
        MainFragmentActivity main = Screens.startToMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.index_viewpaer);
        Screens.waitUntil(() -> pager.getChildCount() == 2 && !AppConfig.clickStatisticsEnabled, 20000);
        Thread.sleep(1500);
        long before = bannerClicks();

        pager.getChildAt(1).performClick();
        assertEquals(EventsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, bannerClicks());
    }

    /** The banner clicks (action 1) that the server recorded. */
    private static long bannerClicks() {
        synchronized (server.data) {
            return server.data.getAsJsonObject("clicks").getAsJsonArray("recorded").asList().stream()
                    .filter(click -> click.getAsJsonObject().get("type").getAsInt() == 1).count();
        }
    }

    @Test
    public void withTheHzHomeSlotOnItsNewsRowStillShowsAndOpensItsNewsWhenTheSdkHasNoAd() throws Exception {
        hzIndex1().addProperty("enablead", true);
        MainFragmentActivity main = Screens.startToMain();
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.newspart_1);
        Screens.waitUntil(() -> AppConfig.hzIndex1 != null && AppConfig.hzIndex1.enabled
                && Screens.texts(rows.getChildAt(1)).contains("周末道路施工提示"), 20000);

        rows.getChildAt(1).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("周末道路施工提示", news.getStringExtra("title"));
    }

    /** The first banner pager under view that holds pages. */
    private static ViewPager bannerPager(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getChildCount() > 0) {
            return (ViewPager) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = bannerPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
