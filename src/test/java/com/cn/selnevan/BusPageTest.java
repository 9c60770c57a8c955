package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import app.ui.RobLineTask;
import com.google.gson.JsonElement;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.line.LineMainActivity;
import com.cn.selnevan.fragment.line.LineNamingActivity;
import com.cn.selnevan.fragment.line.RobLineActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Transit jobs 5, 6 and 7: a bus's page from a line's bus row, robbing its naming, its naming history. */
@RunWith(RobolectricTestRunner.class)
public class BusPageTest {
    private static StubServer server;
    private JsonArray namings;
    private JsonObject user;
    private long score;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void keepTheData() {
        namings = server.data.getAsJsonArray("busNamings").deepCopy();
        user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        score = user.get("score").getAsLong();
    }

    @After
    public void restoreTheData() {
        server.data.add("busNamings", namings);
        user.addProperty("score", score);
        if (server.data.has("locations")) {
            server.data.getAsJsonObject("locations").remove("devices");
        }
        Screens.logOut();
    }

    /** Clicks the first bus row under line 1's stations (direction 0) that shows waitFor: the bus page it asks for. */
    private static Intent busRow(String waitFor) throws Exception {
        LineDetailActivity line = LineJobsTest.openLine(0, "s4", "新街口");
        ExpandableListView list = line.findViewById(R.id.allline_listview);
        int[] at = {0};
        Screens.waitUntil(() -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (at[0] = 1; at[0] < adapter.getGroupCount(); at[0]++) {
                if (adapter.getChildrenCount(at[0]) > 0 && Screens.texts(
                        adapter.getChildView(at[0], 0, false, null, list)).toString().contains(waitFor)) {
                    return true;
                }
            }
            return false;
        }, 20000);
        list.getExpandableListAdapter().getChildView(at[0], 0, false, null, list).performClick();
        return Screens.nextScreen(line, 5000);
    }

    /** Puts a logged-in device of user euid where the bus is now (the server's location records). */
    private static void riderOn(String busId, String euid) {
        for (String type : new String[] {"0", "1"}) {
            for (JsonObject bus : stubserver.BusNetwork.buses(stubserver.BusNetwork.line(server.data, "101"), type,
                    System.currentTimeMillis() / 1000)) {
                if (bus.get("bus_id").getAsString().equals(busId)) {
                    JsonObject device = new JsonObject();
                    device.addProperty("ID", "9901");
                    device.addProperty("Code_Key", "rider-" + euid);
                    device.addProperty("UserId", euid);
                    device.add("XPoint", bus.get("lat"));
                    device.add("YPoint", bus.get("lon"));
                    if (!server.data.has("locations")) {
                        server.data.add("locations", new JsonObject());
                    }
                    JsonObject locations = server.data.getAsJsonObject("locations");
                    if (!locations.has("devices")) {
                        locations.add("devices", new JsonArray());
                    }
                    locations.getAsJsonArray("devices").add(device);
                }
            }
        }
    }

    @Test
    public void busPageShowsItsPassengersAndPosts() throws Exception {
        Screens.startToMain();
        Intent row = busRow("");
        riderOn(row.getStringExtra("bus_id"), "1002");
        LineMainActivity page = Robolectric.buildActivity(LineMainActivity.class, row).setup().get();
        ListView posts = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.linepost_listview))
                .getRefreshableView();
        Screens.waitUntil(() -> posts.getAdapter().getCount() > 1, 10000);
        String post = server.data.getAsJsonArray("busPosts").toString();
        assertTrue(Screens.rows(posts).toString(), Screens.rows(posts).stream().anyMatch(text -> text.trim().length() > 3 && post.contains(text.trim())));
        android.widget.LinearLayout passengers = page.findViewById(R.id.passengers_layout);
        Screens.waitUntil(() -> passengers.getChildCount() == 1, 10000);
    }

    @Test
    public void robbingABusPaysTheLinesScorePrice() throws Exception {
        Screens.startToMain();
        Screens.logIn();
        LineMainActivity page = Robolectric.buildActivity(LineMainActivity.class, busRow("")).setup().get();
        page.findViewById(R.id.rob_btn).performClick();
        RobLineActivity rob = Robolectric.buildActivity(RobLineActivity.class, Screens.nextScreen(page, 5000)).setup().get();
        TextView balance = rob.findViewById(R.id.myscore_tv);
        Screens.waitUntil(() -> balance.getText().toString().equals(String.valueOf(score)), 10000);
        rob.findViewById(R.id.addlinedays).performClick(); // 2 days at line 1's 10 score a day
        Screens.waitUntil(() -> "20".equals(((TextView) rob.findViewById(R.id.robline_score)).getText().toString()), 5000);
        rob.findViewById(R.id.robline_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RobLineTask, 10000);
        assertEquals(score - 20, user.get("score").getAsLong());
        JsonObject naming = server.data.getAsJsonArray("busNamings").get(namings.size()).getAsJsonObject();
        assertEquals(page.getIntent().getStringExtra("bus_id") + " 1001", naming.get("bus_id").getAsString() + " " + naming.get("euid").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        assertEquals(0, shadowOf(rob).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void theOwnersPageLeadsToTheBusNamingHistory() throws Exception {
        for (JsonElement bus : stubserver.BusNetwork.line(server.data, "101").getAsJsonArray("buses")) {
            JsonObject naming = new JsonObject();
            naming.add("bus_id", bus.getAsJsonObject().get("bus_id"));
            naming.addProperty("line_id", "101");
            naming.addProperty("updown_type", "0");
            naming.addProperty("euid", "1003");
            naming.addProperty("time", System.currentTimeMillis() / 1000);
            naming.addProperty("days", 1);
            server.data.getAsJsonArray("busNamings").add(naming);
        }
        Screens.startToMain();
        LineMainActivity page = Robolectric.buildActivity(LineMainActivity.class, busRow("阿芳")).setup().get();
        assertEquals("阿芳", ((TextView) page.findViewById(R.id.username_tv)).getText().toString());
        page.findViewById(R.id.morerob_tv).performClick();
        LineNamingActivity history = Robolectric.buildActivity(LineNamingActivity.class, Screens.nextScreen(page, 5000)).setup().get();
        assertEquals("阿芳", ((TextView) history.findViewById(R.id.username_tv)).getText().toString());
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) history.findViewById(R.id.linepost_listview))
                .getRefreshableView();
        Screens.waitUntil(() -> Screens.rows(rows).contains("阿芳"), 10000);
    }
}
