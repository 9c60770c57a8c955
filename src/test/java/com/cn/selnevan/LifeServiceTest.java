package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.ui.Md5Util;
import app.ui.ScreenUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.BonusListActivity;
import com.cn.selnevan.fragment.LifeServiceActivity;
import com.cn.selnevan.fragment.NoticeActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import com.cn.selnevan.service.LoginService;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LifeServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void logOut() {
        Screens.logOut();
    }

    /** The benefit list as market-service:// opens it (LifeServiceWebClient's Intent), filled from the server. */
    private static ListView openBonusList(MainFragmentActivity main) throws InterruptedException {
        Intent intent = new Intent(main, BonusListActivity.class).putExtra("name", main.getString(R.string.Lifesupermarket));
        BonusListActivity bonus = Robolectric.buildActivity(BonusListActivity.class, intent).setup().visible().get();
        ListView list = (ListView) bonus.findViewById(R.id.bonds_listview);
        Screens.waitUntil(() -> list.getAdapter().getCount() == 3, 20000);
        return list;
    }

    /** Clicks the row showing name and returns the screen it opens. */
    private static Intent click(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = Screens.rowView(list, i);
            if (Screens.texts(row).contains(name)) {
                row.performClick();
                return shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void benefitListShowsTheServersBenefitsAndRoutesAClick() throws Exception {
        ListView list = openBonusList(Screens.startToMain());
        assertEquals(Arrays.asList("生活服务", "水电煤缴费、违章查询"), Screens.texts(Screens.rowView(list, 0)));
        assertEquals(Arrays.asList("公告", "看看最新公告"), Screens.texts(Screens.rowView(list, 2)));
        assertEquals(NoticeActivity.class.getName(), click(list, "公告").getComponent().getClassName());
        Intent life = click(list, "生活服务");
        assertEquals(LifeServiceActivity.class.getName(), life.getComponent().getClassName());
        assertEquals("life/index", life.getStringExtra("url"));
    }

    @Test
    public void checkInPageLoadsSignedFromTheServerAndItsSchemesWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.putUserInfoPreference(app, "u_phone", "13900000001");
        MyApplication.putUserInfoPreference(app, "u_pass", Md5Util.md5("bus2026"));
        ScreenUtils.verboseEnabled = false;
        MainFragmentActivity main = Screens.startToMain();
        shadowOf(app).getNextStartedService(); // the location service, which the start-up work begins first
        Robolectric.buildService(LoginService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Screens.waitUntil(() -> ScreenUtils.verboseEnabled, 20000);
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        Screens.waitUntil(() -> Screens.textView(home, "签到") != null, 20000);

        ((View) Screens.textView(home, "签到").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LifeServiceActivity.class.getName(), next.getComponent().getClassName());
        LifeServiceActivity life = Robolectric.buildActivity(LifeServiceActivity.class, next).setup().visible().get();
        WebView web = LifeServiceActivity.getWebView(life);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.matches("http://web\\.portal\\.example/check\\?client=android&type=1&uid=[^&]+&timestamp=\\d+&key=\\w+"));
        String page = fetch(url);
        assertTrue(page, page.contains("<h1>每日签到</h1>") && page.contains("href=\"market-service://\""));

        WebViewClient client = shadowOf(web).getWebViewClient();
        String check = page.replaceAll("(?s).*href=\"(check-service://[^\"]*)\".*", "$1");
        int before = MyApplication.counter;
        client.shouldOverrideUrlLoading(web, check);
        assertEquals(String.valueOf(before + 5), LifeServiceActivity.getScoreText(life).getText().toString());
        client.shouldOverrideUrlLoading(web, "market-service://");
        Intent market = shadowOf(life).getNextStartedActivity();
        assertEquals(BonusListActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("生活超市", market.getStringExtra("name"));
    }

    @Test
    public void adPageShowsTheServersAdInfoAndCloses() throws Exception {
        Intent next = click(openBonusList(Screens.startToMain()), "公交卡充值优惠");
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, next).setup().visible().get();
        Screens.waitUntil(() -> "充值送5元活动".equals(AdActivity.getTitleView(ad).getText().toString()), 20000);
        WebView web = (WebView) ad.findViewById(R.id.ad_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.matches("http://web\\.portal\\.example/ad/201\\?client=android&type=1(&uid=[^&]+)?&timestamp=\\d+&key=\\w+"));
        String page = fetch(url);
        assertTrue(page, page.contains("活动期间充值满50元送5元") && page.contains("href=\"close-service://\""));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "close-service://");
        assertTrue(ad.isFinishing());
    }
}
