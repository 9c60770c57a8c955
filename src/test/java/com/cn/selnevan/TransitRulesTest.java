package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import app.ui.SearchResultDialog;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.BusSearchActivity;
import com.cn.selnevan.service.LocationService;
import com.cn.selnevan.service.UpBusAlarmService;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.BusNetwork;
import stubserver.StubServer;

/** Rules the transit jobs rest on: the nearest-station choice, a blank search refused, the boarding alarm's stop count. */
@RunWith(RobolectricTestRunner.class)
public class TransitRulesTest {
    private double latitude = MyApplication.latitude;
    private double longitude = MyApplication.longitude;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void restoreThePosition() {
        MyApplication.latitude = latitude;
        MyApplication.longitude = longitude;
    }

    @Test
    public void aLineOpenedWithoutAStationOffersItsStationsWithTheNearestMarked() throws Exception {
        MyApplication.latitude = 32.036; // beside 张府园, the 5th stop of line 1 towards 中华门
        MyApplication.longitude = 118.7812;
        LineJobsTest.openLine(0, null, null);
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SearchResultDialog, 10000);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.search_result_listview);
        String mark = rows.getContext().getString(R.string.nearest_station);
        assertEquals(java.util.Arrays.asList("张府园  " + mark),
                Screens.rows(rows).stream().filter(text -> text.endsWith(mark)).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aBlankLineSearchStartsNothing() throws Exception {
        BusSearchActivity search = Screens.openBusSearch();
        search.findViewById(R.id.search_line).performClick();
        Screens.type(search.findViewById(R.id.searh_line_edittext), "   ");
        ShadowDialog.reset();
        ShadowToast.reset();
        search.findViewById(R.id.search_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog()); // no progress, no choice of lines
        assertNull(ShadowToast.getLatestToast()); // and no "no result"
    }

    @Test
    public void theBoardingAlarmRingsOnlyWithinTheChosenNumberOfStops() throws Exception {
        LocationService.offlineMode = false;
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        Screens.startToMain();
        // Early in a leg (line 1's buses move one stop per 20 s): a stop whose nearest coming bus runs to the stop 2 before it.
        JsonObject line = BusNetwork.line(StubServer.start().data, "101");
        int[] stop = {0};
        Screens.waitUntil(() -> {
            long now = System.currentTimeMillis() / 1000;
            for (stop[0] = 3; now % 20 < 4 && stop[0] <= 7; stop[0]++) {
                int runsTo = 0;
                for (JsonObject bus : BusNetwork.buses(line, "0", now)) {
                    runsTo = bus.get("level").getAsInt() + 1 <= stop[0] ? Math.max(runsTo, bus.get("level").getAsInt() + 1) : runsTo;
                }
                if (runsTo > 0 && stop[0] - runsTo == 2) {
                    return true;
                }
            }
            return false;
        }, 30000);
        String name = BusNetwork.stations(line, "0").get(stop[0] - 1).getAsJsonObject().get("st_name").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpBusAlarmService.class).putExtra("currentLineCode", "0101")
                .putExtra("currentLineId", "101").putExtra("currentLineName", "1路").putExtra("currentDirection", 0)
                .putExtra("stationName", name).putExtra("level", stop[0]).putExtra("stations", 1);
        Robolectric.buildService(UpBusAlarmService.class, intent).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        long twoPolls = System.currentTimeMillis() + 11000; // polls at once and 10 s later: still 2 stops away
        while (System.currentTimeMillis() < twoPolls) {
            assertNull(shadowOf(notifications).getNotification(999998));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        Screens.waitUntil(() -> shadowOf(notifications).getNotification(999998) != null, 40000); // the bus has moved on a stop
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.upbusalarm_content) + name,
                shadowOf(shadowOf(notifications).getNotification(999998)).getContentText().toString());
    }
}
