package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.cn.selnevan.fragment.line.LineInfoActivity;
import com.cn.selnevan.fragment.line.LineStationsActivity;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Transit jobs 3, 4 and 8: a line's stations with real-time buses, its info card, the alarms from its station list. */
@RunWith(RobolectricTestRunner.class)
public class LineJobsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** LineDetailActivity as the search's line suggestion opens it (LineClickListener). */
    static LineDetailActivity openLine(int direction, String stationId, String stationName) throws Exception {
        Screens.startToMain();
        Screens.loadBusData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailActivity.class)
                .putExtra("currentStationId", stationId).putExtra("currentStationName", stationName)
                .putExtra("currentLineName", "1路").putExtra("currentLineId", "101")
                .putExtra("currentLineCode", "0101").putExtra("currentDirection", direction);
        return Robolectric.buildActivity(LineDetailActivity.class, intent).setup().get();
    }

    /** The texts of the station rows (group 0 is the header). */
    private static String station(LineDetailActivity line, int group) {
        ExpandableListView list = line.findViewById(R.id.allline_listview);
        return Screens.texts(list.getExpandableListAdapter().getGroupView(group, true, null, list)).toString();
    }

    /** What the nearest-bus label may show now: stations from the bus the server places nearest before 新街口 (level 4, direction 0). */
    private static String nearest() throws Exception {
        int runsTo = 0;
        for (com.google.gson.JsonObject bus : stubserver.BusNetwork.buses(stubserver.BusNetwork.line(
                StubServer.start().data, "101"), "0", System.currentTimeMillis() / 1000)) {
            if (bus.get("level").getAsInt() + 1 <= 4) {
                runsTo = Math.max(runsTo, bus.get("level").getAsInt() + 1);
            }
        }
        return runsTo == 4 ? "即将到站|\\d+米|[\\d.]+公里" : (4 - runsTo) + "站";
    }

    @Test
    public void showsTheStationsAndTheNearestBus() throws Exception {
        LineDetailActivity line = openLine(0, "s4", "新街口");
        TextView nearest = line.findViewById(R.id.nearest_textview);
        Screens.waitUntil(() -> nearest.getText().toString().matches(".*(站|米|公里)"), 15000);
        String before = nearest();
        String shown = nearest.getText().toString();
        assertTrue(shown + " " + before, shown.matches(before) || shown.matches(nearest()));
        assertTrue(station(line, 1).contains("火车站"));
        assertTrue(Screens.texts(line.getWindow().getDecorView()).contains("本站新街口"));
        // The server's notice for the line.
        assertTrue(Screens.texts(line.getWindow().getDecorView()).toString().contains("1路 开往中华门"));
    }

    @Test
    public void aBusHeadingToTheLastStopGetsARow() throws Exception {
        com.google.gson.JsonObject data = stubserver.BusNetwork.line(StubServer.start().data, "101");
        com.google.gson.JsonObject kept = data.deepCopy();
        try {
            // The buses stand still: 苏A10101 between 三山街 and 中华门 (the last two stops), 苏A10102 between 张府园 and 三山街.
            double perStation = 1e9;
            data.addProperty("secondsPerStation", perStation);
            int legs = (int) (System.currentTimeMillis() / 1000 / perStation);
            data.getAsJsonArray("buses").get(0).getAsJsonObject().addProperty("startLevel", Math.floorMod(5 - legs, 12) + 1);
            LineDetailActivity line = openLine(0, "s4", "新街口");
            ExpandableListView list = line.findViewById(R.id.allline_listview);
            android.widget.ExpandableListAdapter rows = list.getExpandableListAdapter();
            Screens.waitUntil(() -> rows.getGroupCount() == 8 && rows.getChildrenCount(5) == 1, 15000);
            assertTrue(station(line, 6), station(line, 6).contains("三山街"));
            assertEquals(1, rows.getChildrenCount(6)); // under the stop it left
        } finally {
            data.add("secondsPerStation", kept.get("secondsPerStation"));
            data.add("buses", kept.get("buses"));
        }
    }

    @Test
    public void switchingDirectionTwiceComesBack() throws Exception {
        LineDetailActivity line = openLine(0, "s4", "新街口");
        ExpandableListView list = line.findViewById(R.id.allline_listview);
        Screens.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 8, 10000);
        line.findViewById(R.id.change_direction_layout).performClick();
        Screens.waitUntil(() -> station(line, 1).contains("中华门"), 10000);
        line.findViewById(R.id.change_direction_layout).performClick();
        Screens.waitUntil(() -> station(line, 1).contains("火车站"), 10000);
    }

    @Test
    public void infoCardShowsTheLine() throws Exception {
        LineDetailActivity line = openLine(0, "s4", "新街口");
        Screens.waitUntil(() -> ((TextView) line.findViewById(R.id.nowstation_textview)).getText().toString().contains("新街口")
                && !Screens.texts(line.getWindow().getDecorView()).get(2).isEmpty(), 15000);
        line.findViewById(R.id.more_layout).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.fullscreen_layout).performClick();
        Intent next = Screens.nextScreen(line, 5000);
        LineInfoActivity info = Robolectric.buildActivity(LineInfoActivity.class, next).setup().get();
        Screens.waitUntil(() -> Screens.texts(info.getWindow().getDecorView()).contains("南京公交一公司"), 10000);
        List<String> card = Screens.texts(info.getWindow().getDecorView());
        assertTrue(card.toString(), card.containsAll(java.util.Arrays.asList("1路", "2元", "06:00--22:30", "火车站--中华门")));
    }

    @Test
    public void setsTheBoardingAlarmFromTheStationList() throws Exception {
        LineDetailActivity line = openLine(0, "s4", "新街口");
        line.findViewById(R.id.upalarm_tv).performClick();
        Intent next = Screens.nextScreen(line, 5000);
        LineStationsActivity stations = Robolectric.buildActivity(LineStationsActivity.class, next).setup().get();
        android.widget.ListView rows = stations.findViewById(R.id.linestations_listview);
        Screens.waitUntil(() -> rows.getAdapter().getCount() == 7, 10000);
        Screens.rowView(rows, 5).performClick();
        stations.findViewById(R.id.complate_tv).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_tv).performClick();
        Intent alarm;
        do {
            alarm = shadowOf(stations).getNextStartedService();
        } while (!alarm.getComponent().getClassName().endsWith("UpBusAlarmService"));
        assertEquals(com.cn.selnevan.service.UpBusAlarmService.class.getName(), alarm.getComponent().getClassName());
        assertEquals("三山街", alarm.getStringExtra("stationName"));
        assertEquals(6, alarm.getIntExtra("level", 0));
    }
}
