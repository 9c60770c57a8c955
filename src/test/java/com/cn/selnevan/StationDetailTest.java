package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import app.ui.AvatarResources;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.fragment.station.WaitPeopleActivity;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.service.LocationService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Transit job 9: a station's detail from a line's station row: passing lines, people waiting there, collecting it. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {
    private static StubServer server;
    private JsonArray collects;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void keepTheData() {
        collects = server.data.getAsJsonArray("collects").deepCopy();
    }

    @After
    public void restoreTheData() {
        server.data.add("collects", collects);
        server.data.remove("locations");
        AvatarResources.waitPeopleList = null;
        Screens.logOut();
    }

    @Test
    public void stationShowsItsLinesAndWaitingPeopleAndIsCollected() throws Exception {
        // 老王's phone, logged in, stands about 56 m north of 新街口 (the server's location records).
        JsonObject device = new JsonObject();
        device.addProperty("ID", "9902");
        device.addProperty("Code_Key", "waiter-1002");
        device.addProperty("UserId", "1002");
        device.addProperty("XPoint", 32.0425);
        device.addProperty("YPoint", 118.7801);
        JsonObject locations = new JsonObject();
        locations.add("devices", new JsonArray());
        locations.getAsJsonArray("devices").add(device);
        server.data.add("locations", locations);
        MyApplication.latLng = null; // a new process has no position yet
        LineDetailActivity line = LineJobsTest.openLine(0, "s4", "新街口");
        // This phone stands at 新街口: the location service that the start began runs, as the system runs it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.042);
        fix.setLongitude(118.78);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Intent located = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), located.getComponent().getClassName());
        org.robolectric.android.controller.ServiceController<LocationService> service
                = Robolectric.buildService(LocationService.class, located).create().startCommand(0, 1);
        try {
            Screens.waitUntil(() -> MyApplication.latLng != null, 10000);
        } finally {
            service.destroy(); // the phone's position stays; the service ends before the next test
        }
        Screens.logIn();
        ExpandableListView list = line.findViewById(R.id.allline_listview);
        Screens.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 8, 10000);
        list.performItemClick(list.getExpandableListAdapter().getGroupView(4, true, null, list),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(4)), 4);
        Intent next = Screens.nextScreen(line, 5000);
        assertEquals("新街口", ((BusStationBean) next.getSerializableExtra("data")).stationName3);
        StationDetailActivity station = Robolectric.buildActivity(StationDetailActivity.class, next).setup().get();

        java.util.List<String> lines = Screens.rows(station.findViewById(R.id.passline_gridviw));
        assertTrue(lines.toString(), lines.containsAll(java.util.Arrays.asList("1", "2"))); // 1路 and 2路, shown without 路
        android.widget.TextView waiting = station.findViewById(R.id.waitnum_textview);
        Screens.waitUntil(() -> "1".equals(waiting.getText().toString()), 10000);
        station.findViewById(R.id.morewait_imageview).performClick();
        WaitPeopleActivity people = Robolectric.buildActivity(WaitPeopleActivity.class, Screens.nextScreen(station, 5000)).setup().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) people.findViewById(R.id.wait_listview)).getRefreshableView();
        Screens.waitUntil(() -> Screens.rows(rows).contains("老王"), 10000);
        assertTrue(Screens.rows(rows).toString(), Screens.rows(rows).contains("56m")); // its metres from this phone

        station.findViewById(R.id.fav_layout).performClick();
        Screens.waitUntil(() -> station.findViewById(R.id.fav_imageview).getTag() != null, 10000);
        JsonObject collect = server.data.getAsJsonArray("collects").get(collects.size()).getAsJsonObject();
        assertEquals("1001 station s4", collect.get("uid").getAsString() + " " + collect.get("type").getAsString() + " " + collect.get("id").getAsString());
    }

    @Test
    public void aLineOfTheGridOpensWithItsStations() throws Exception {
        com.cn.selnevan.fragment.search.BusSearchActivity search = Screens.openBusSearch();
        search.findViewById(R.id.search_station).performClick();
        Screens.type(search.findViewById(R.id.searh_station_edittext), "三山");
        search.findViewById(R.id.search_button).performClick();
        StationDetailActivity station = Robolectric.buildActivity(StationDetailActivity.class, Screens.nextScreen(search, 10000)).setup().get();
        Screens.textView(Screens.rowView(station.findViewById(R.id.passline_gridviw), 0), "1").performClick();
        android.app.Dialog directions = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // 1路 stops at 三山街 both ways
        Screens.rowView(directions.findViewById(R.id.search_result_listview), 0).performClick();
        LineDetailActivity line = Robolectric.buildActivity(LineDetailActivity.class, Screens.nextScreen(station, 5000)).setup().get();
        ExpandableListView list = line.findViewById(R.id.allline_listview);
        Screens.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 8, 10000);
    }
}
