package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import app.ui.AppConfig;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlaceAdsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void jdLineOff() {
        jdLine().add("enablead", new JsonPrimitive("0"));
        AppConfig.jdLine = null;
        jdSwitch("station").add("enablead", new JsonPrimitive("0"));
        AppConfig.jdStation = null;
    }

    private static JsonObject jdLine() {
        return jdSwitch("line");
    }

    private static JsonObject jdSwitch(String slot) {
        return server.data.getAsJsonObject("adConfig").getAsJsonObject("jdswitch").getAsJsonObject(slot);
    }

    /** Station s4 (新街口), as a station row opens it. */
    private static StationDetailActivity openStation(MainFragmentActivity main) {
        BusStationBean station = new BusStationBean();
        station.address2 = "s4";
        station.stationName3 = "新街口";
        Intent intent = new Intent(main, StationDetailActivity.class).putExtra("data", station);
        return Robolectric.buildActivity(StationDetailActivity.class, intent).setup().visible().get();
    }

    /** Line 1 at its first station, as the line list of a station opens it. */
    private static LineDetailActivity openLine(MainFragmentActivity main) throws Exception {
        Screens.loadBusData();
        Intent intent = new Intent(main, LineDetailActivity.class).putExtra("currentStationId", "s1")
                .putExtra("currentStationName", "火车站").putExtra("currentLineName", "1路")
                .putExtra("currentLineId", "101").putExtra("currentLineCode", "0101")
                .putExtra("currentDirection", 0).putExtra("passLineList", new ArrayList<LineBean>());
        return Robolectric.buildActivity(LineDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aStationShowsItsOwnAdsAndABannerOpensTheShopOfItsType() throws Exception {
        StationDetailActivity detail = openStation(Screens.startToMain());
        ViewPager pager = StationDetailActivity.getAdViewPager(detail);
        Screens.waitUntil(() -> pager.getChildCount() == 2, 20000);

        pager.getChildAt(0).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopDetailWeb.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra("id"));
        assertEquals("shop/12", shop.getStringExtra("redirecturl"));
    }

    @Test
    public void aLineShowsItsOnlineAdWhoseAdPageIsToldTheLineBannerAsItsType() throws Exception {
        LineDetailActivity line = openLine(Screens.startToMain());
        ViewPager pager = (ViewPager) line.findViewById(R.id.add_viewpaer);
        Screens.waitUntil(() -> pager.getAdapter() != null, 20000);
        assertEquals(1, pager.getAdapter().getCount());

        pager.getChildAt(0).performClick();
        Intent ad = shadowOf(line).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("ad/411", ad.getStringExtra("url"));
        assertEquals("411", ad.getStringExtra("id"));
        assertEquals("3", ad.getStringExtra("type"));
    }

    @Test
    public void theJdLineSwitchOfTheAdConfigPutsTheJdSlotInPlaceOfTheLinesOwnBanner() throws Exception {
        jdLine().add("enablead", new JsonPrimitive(true));
        LineDetailActivity line = openLine(Screens.startToMain());
        ViewGroup jdSlot = (ViewGroup) line.findViewById(R.id.jdad_layout);
        assertEquals(View.VISIBLE, jdSlot.getVisibility());
        // Once the line has loaded, the JD slot holds the JD banner and the line's own ads stay out.
        Screens.waitUntil(() -> jdSlot.getChildCount() > 0, 20000);
        assertNull(((ViewPager) line.findViewById(R.id.add_viewpaer)).getAdapter());
    }

    @Test
    public void theJdStationSwitchAddsTheJdSlotBesideTheStationsOwnAds() throws Exception {
        jdSwitch("station").add("enablead", new JsonPrimitive(true));
        MainFragmentActivity main = Screens.startToMain();
        Screens.waitUntil(() -> AppConfig.jdStation != null && AppConfig.jdStation.enabled, 20000);
        StationDetailActivity detail = openStation(main);
        ViewPager pager = StationDetailActivity.getAdViewPager(detail);
        Screens.waitUntil(() -> pager.getChildCount() == 2, 20000);
        // The JD SDK stand-in delivers no banner: its slot is placed and the screen runs on.
        assertEquals(1, StationDetailActivity.getJdAdLayout(detail).getChildCount());
    }
}
