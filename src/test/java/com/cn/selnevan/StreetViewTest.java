package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;
import com.cn.selnevan.fragment.streetviews.StreetsViewsIndexActivity;
import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewEventFragment;
import com.cn.selnevan.path.MainFragmentActivity;
import com.cn.selnevan.service.LocationService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The lists open from the home module, where the phone's nearest station is not yet known. */
    @Before
    public void noNearestStation() {
        // The screens list only that station's views; a test that ran LocationService left its station.
        LocationService.lastLineId = null;
    }

    @After
    public void logOut() {
        Screens.logOut();
    }

    static JsonObject view(String id) {
        for (var view : server.data.getAsJsonObject("streetViews").getAsJsonArray("views")) {
            if (view.getAsJsonObject().get("streetViewId").getAsString().equals(id)) {
                return view.getAsJsonObject();
            }
        }
        return null;
    }

    /** The home tab's street view module, then the tab that shows text. */
    static StreetsViewsIndexActivity streetViews(MainFragmentActivity main) throws Exception {
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        Screens.waitUntil(() -> Screens.textView(home, "街景") != null, 20000);
        ((View) Screens.textView(home, "街景").getParent()).performClick();
        return Robolectric.buildActivity(StreetsViewsIndexActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get();
    }

    /** The rows of the shown tab's list or grid once it holds count rows: their texts. */
    static List<List<String>> rows(StreetsViewsIndexActivity index, int id, int count) throws Exception {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        List<List<String>> rows = new ArrayList<>();
        Screens.waitUntil(() -> {
            View shown = null;
            for (var fragment : index.getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isVisible()) {
                    shown = fragment.getView().findViewById(id);
                }
            }
            ListAdapter adapter = shown == null ? null : ((android.widget.AbsListView) (shown instanceof
                    com.handmark.pulltorefresh.library.PullToRefreshBase ? ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) shown)
                    .getRefreshableView() : shown)).getAdapter();
            rows.clear();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                rows.add(Screens.texts(adapter.getView(i, null, null)));
            }
            return rows.size() >= count;
        }, 20000);
        return rows;
    }

    @Test
    public void tabsListTheNearestTheMostPraisedAndTheEvents() throws Exception {
        MyApplication.latitude = 32.05;
        MyApplication.longitude = 118.78;
        StreetsViewsIndexActivity index = streetViews(Screens.startToMain());
        List<String> near = rows(index, R.id.staggeredPullGV, 3).stream().map(row -> row.get(0)).collect(Collectors.toList());
        assertTrue(near.indexOf("新街口广场") < near.indexOf("玄武湖环湖路"));
        assertTrue(near.indexOf("玄武湖环湖路") < near.indexOf("老城南门东"));
        Screens.textView(index.getWindow().getDecorView(), "最赞").performClick();
        List<List<String>> praised = rows(index, R.id.staggeredPullGV, 3);
        for (int i = 1; i < praised.size(); i++) { // most praised first, as the server's praisers count
            assertTrue(Integer.parseInt(praised.get(i - 1).get(1)) >= Integer.parseInt(praised.get(i).get(1)));
        }
        assertTrue(praised.contains(List.of("玄武湖环湖路", "2")));
        new java.io.File("/data/data/com.cn.selnevan/databases/").mkdirs(); // where the app saves the list
        Screens.textView(index.getWindow().getDecorView(), index.getString(R.string.street_event)).performClick();
        assertTrue(rows(index, R.id.listview, 2).get(0).contains("我眼中的秋天"));
        // Another event list shows the saved list at once, before its own request answers.
        StreetViewEventFragment again = new StreetViewEventFragment();
        index.getSupportFragmentManager().beginTransaction().add(again, "again").commit();
        index.getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, StreetViewEventFragment.getAdapter(again).getCount());
    }

    @Test
    public void detailIsPraisedAndCommentedByTheUser() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Screens.logIn();
        StreetsViewsIndexActivity index = streetViews(main);
        Screens.textView(index.getWindow().getDecorView(), "最新").performClick();
        List<List<String>> newest = rows(index, R.id.staggeredPullGV, 3);
        int oldTown = newest.stream().map(row -> row.get(0)).collect(Collectors.toList()).indexOf("老城南门东");
        View grid = index.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.staggeredPullGV);
        ListAdapter cells = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) grid).getRefreshableView().getAdapter();
        cells.getView(oldTown, null, null).performClick();
        StreetsViewsDetail detail = Robolectric.buildActivity(StreetsViewsDetail.class, shadowOf(index).getNextStartedActivity())
                .setup().visible().get();
        TextView praises = detail.findViewById(R.id.prisednum_textview);
        Screens.waitUntil(() -> "1".equals(praises.getText().toString()), 20000);
        detail.findViewById(R.id.prised).performClick();
        Screens.waitUntil(() -> "2".equals(praises.getText().toString()), 20000);
        assertTrue(view("21").getAsJsonArray("clickUsers").toString().contains("1001"));

        detail.findViewById(R.id.comment_layout).performClick();
        StreetsViewsDetailActivity comments = Robolectric.buildActivity(StreetsViewsDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.reply_listview)).getRefreshableView();
        Screens.waitUntil(() -> Screens.texts(list).contains("好怀念"), 20000);
        ((EditText) comments.findViewById(R.id.reply_edittext)).setText("石板路 真好");
        comments.findViewById(R.id.send_reply_button).performClick();
        Screens.waitUntil(() -> view("21").getAsJsonArray("comments").size() == 2, 20000);
        assertEquals("石板路 真好", view("21").getAsJsonArray("comments").get(1).getAsJsonObject().get("content").getAsString());
        Screens.waitUntil(() -> Screens.texts(list).contains("石板路 真好"), 20000);
    }

    @Test
    public void eventPageShowsItsStreetViewsAndItsJoinPostsOneWithTheDevicesPlace() throws Exception {
        MyApplication.latitude = 32.05;
        MyApplication.longitude = 118.78;
        MainFragmentActivity main = Screens.startToMain();
        Screens.logIn();
        StreetsViewsIndexActivity index = streetViews(main);
        Screens.textView(index.getWindow().getDecorView(), index.getString(R.string.street_event)).performClick();
        rows(index, R.id.listview, 2);
        ListView events = ((PullToRefreshListView) index.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.listview)).getRefreshableView();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a tap on an undeclared page fails
        Screens.rowView(events, 0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the form's gallery has no activity here
        StreetsEventsActivity event = Robolectric.buildActivity(StreetsEventsActivity.class, shadowOf(index).getNextStartedActivity())
                .setup().visible().get();
        ListAdapter grid = ((android.widget.AbsListView) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>)
                event.findViewById(R.id.staggeredPullGV)).getRefreshableView()).getAdapter();
        Screens.waitUntil(() -> grid.getCount() >= 2, 20000);

        event.findViewById(R.id.picture).performClick();
        Intent join = shadowOf(event).getNextStartedActivity();
        assertEquals("41", join.getStringExtra("ActivityId"));
        WriteStreetViewsActivity write = Robolectric.buildActivity(WriteStreetViewsActivity.class, join).setup().visible().get();
        Screens.pickPhoto(write, R.id.add_layout);
        ((EditText) write.findViewById(R.id.content_edittext)).setText("秋天的梧桐");
        int before = server.data.getAsJsonObject("streetViews").getAsJsonArray("views").size();
        write.findViewById(R.id.submit_textview).performClick();
        JsonArray views = server.data.getAsJsonObject("streetViews").getAsJsonArray("views");
        Screens.waitUntil(() -> views.size() == before + 1, 20000);
        JsonObject posted = views.get(before).getAsJsonObject();
        assertEquals("秋天的梧桐", posted.get("description").getAsString());
        assertEquals("41", posted.get("activityId").getAsString());
        assertEquals(32.05, posted.get("lat").getAsDouble(), 1e-9);
        assertEquals(118.78, posted.get("lon").getAsDouble(), 1e-9);
        StreetsViewsDetail detail = Robolectric.buildActivity(StreetsViewsDetail.class, new Intent(main, StreetsViewsDetail.class)
                .putExtra("id", posted.get("streetViewId").getAsString())).setup().visible().get();
        Screens.waitForPicture(detail.findViewById(R.id.streetsview_imageview), posted.get("bigThumb").getAsString());
    }
}
