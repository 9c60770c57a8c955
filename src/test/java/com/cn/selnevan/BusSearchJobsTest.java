package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import app.ui.SearchResultDialog;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.search.BusSearchActivity;
import com.cn.selnevan.fragment.search.SearchActivity;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Transit jobs 1 and 2: the bus search (a line by number, a station by name, with history) and the search box. */
@RunWith(RobolectricTestRunner.class)
public class BusSearchJobsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void searchesALineAndKeepsItInTheHistory() throws Exception {
        BusSearchActivity search = Screens.openBusSearch();
        search.findViewById(R.id.search_line).performClick();
        Screens.type(search.findViewById(R.id.searh_line_edittext), "1");
        search.findViewById(R.id.search_button).performClick();
        // Both directions of 1路 match: the suggestion dialog lists them.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SearchResultDialog, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.search_result_listview);
        assertEquals(2, rows.getAdapter().getCount());
        shadowOf(rows).populateItems();
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(LineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("currentLineId"));
        assertEquals(1, next.getIntExtra("currentDirection", -1));
        // The line tab now lists the line picked.
        search.findViewById(R.id.search_line).performClick();
        ListView history = search.findViewById(R.id.near_station_listview);
        assertEquals(1, history.getAdapter().getCount());
        shadowOf(history).populateItems();
        assertTrue(Screens.texts(history).toString(), Screens.texts(history).contains("1路 (中华门->火车站)"));
    }

    @Test
    public void aLineRunningOneWayOpensFromItsSingleHit() throws Exception {
        // 9路 runs one way only, 水西门 to 莫愁湖 (3路's first stops): its search has one hit, which opens the line.
        com.google.gson.JsonArray lines = StubServer.start().data.getAsJsonArray("lines");
        com.google.gson.JsonObject line = stubserver.BusNetwork.line(StubServer.start().data, "103").deepCopy();
        line.addProperty("line_id", "109");
        line.addProperty("line_code", "0109");
        line.addProperty("line_name", "9路");
        line.add("buses", new com.google.gson.JsonArray());
        line.getAsJsonArray("updowns").remove(0);
        com.google.gson.JsonArray stops = line.getAsJsonArray("updowns").get(0).getAsJsonObject().getAsJsonArray("stations");
        while (stops.size() > 2) {
            stops.remove(2);
        }
        lines.add(line);
        try {
            BusSearchActivity search = Screens.openBusSearch();
            search.findViewById(R.id.search_line).performClick();
            Screens.type(search.findViewById(R.id.searh_line_edittext), "9");
            search.findViewById(R.id.search_button).performClick();
            LineDetailActivity opened = Robolectric.buildActivity(LineDetailActivity.class, Screens.nextScreen(search, 10000)).setup().get();
            android.widget.ExpandableListView list = opened.findViewById(R.id.allline_listview);
            Screens.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 3, 10000); // the header and its two stops
            assertEquals("9路", ((android.widget.TextView) opened.findViewById(R.id.content_title_textview)).getText().toString());
        } finally {
            lines.remove(line);
        }
    }

    @Test
    public void searchesAStationByName() throws Exception {
        BusSearchActivity search = Screens.openBusSearch();
        search.findViewById(R.id.search_station).performClick();
        Screens.type(search.findViewById(R.id.searh_station_edittext), "三山");
        search.findViewById(R.id.search_button).performClick();
        Intent next = Screens.nextScreen(search, 10000);
        assertEquals(StationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("三山街", ((BusStationBean) next.getSerializableExtra("data")).stationName3);
    }

    @Test
    public void aStationOfSeveralHitsOpensFromTheDialog() throws Exception {
        BusSearchActivity search = Screens.openBusSearch();
        search.findViewById(R.id.search_station).performClick();
        Screens.type(search.findViewById(R.id.searh_station_edittext), "山"); // 三山街 and 中山门
        search.findViewById(R.id.search_button).performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SearchResultDialog, 10000);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.search_result_listview);
        assertEquals(2, rows.getAdapter().getCount());
        String row = Screens.texts(Screens.rowView(rows, 1)).get(0);
        Screens.rowView(rows, 1).performClick();
        Intent next = Screens.nextScreen(search, 5000);
        assertEquals(StationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(row, row.startsWith(((BusStationBean) next.getSerializableExtra("data")).stationName3));
    }

    @Test
    public void searchBoxFindsAStationAndShowsHistoryAndHotTags() throws Exception {
        Screens.startToMain();
        Screens.loadBusData();
        // The home reply's hot keywords fill the tags (stations that several lines serve among them).
        Screens.waitUntil(() -> SearchActivity.historyList != null && !SearchActivity.historyList.isEmpty(), 20000);
        SearchActivity box = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(Screens.texts(box.findViewById(R.id.hotsearch_layout)).contains("新街口"));
        ((EditText) box.findViewById(R.id.search_edittext)).setText("鼓楼");
        ListView results = box.findViewById(R.id.search_listview);
        Screens.waitUntil(() -> results.getAdapter().getCount() > 0, 10000);
        shadowOf(results).populateItems();
        results.getChildAt(0).performClick();
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opened again, the box lists the station in its history.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = again.findViewById(R.id.searchhistory_listview);
        Screens.waitUntil(() -> history.getAdapter().getCount() > 0, 10000);
        shadowOf(history).populateItems();
        assertTrue(Screens.texts(history).toString(), Screens.texts(history).contains("鼓楼"));
    }
}
