package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import app.ui.SearchResultDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.map.SearchMapActivity;
import com.cn.selnevan.fragment.map.StationMapActivity;
import com.cn.selnevan.fragment.search.BusSearchActivity;
import com.cn.selnevan.fragment.search.BusSearchFragment;
import com.cn.selnevan.fragment.search.BusTransActivity;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Transit jobs 10 and 12: stations near a place and on the map, a station on the map, a transfer route between two places. */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void forgetLocation() {
        MyApplication.latLng = null;
    }

    private static List<String> names(List<?> stations) {
        List<String> names = new ArrayList<>();
        for (Object each : stations) {
            names.add(each instanceof Marker ? ((Marker) each).getSnippet() : ((BusStationBean) each).stationName3);
        }
        return names;
    }

    @Test
    public void findsStationsNearAPlaceAndMarksThemOnTheMap() throws Exception {
        BusSearchActivity search = Screens.openBusSearch();
        search.findViewById(R.id.search_address).performClick();
        Screens.type(search.findViewById(R.id.searh_address_edittext), "新街口商场");
        search.findViewById(R.id.search_button).performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SearchResultDialog, 10000);
        ListView places = ShadowDialog.getLatestDialog().findViewById(R.id.search_result_listview);
        shadowOf(places).populateItems();
        places.getChildAt(0).performClick();
        ListView near = search.findViewById(R.id.near_station_listview);
        BusSearchFragment fragment = (BusSearchFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.bus_search_content);
        Screens.waitUntil(() -> near.getAdapter() == BusSearchFragment.getAddressAdapter(fragment)
                && Screens.rows(near).contains("张府园"), 10000);
        List<String> rows = Screens.rows(near);
        assertTrue(rows.toString(), rows.indexOf("新街口") < rows.indexOf("张府园"));
        // The map marks the stations listed, nearest first; moved elsewhere, the ones around its centre.
        search.findViewById(R.id.map_imageview_layout).performClick();
        SearchMapActivity map = Robolectric.buildActivity(SearchMapActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        Screens.waitUntil(() -> !aMap.getMapScreenMarkers().isEmpty(), 10000);
        assertEquals(List.of("新街口", "张府园"), names(aMap.getMapScreenMarkers()).subList(0, 2));
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(32.0215, 118.7885)));
        Screens.waitUntil(() -> "夫子庙".equals(aMap.getMapScreenMarkers().get(0).getSnippet()), 10000);
        aMap.clickMarker(aMap.getMapScreenMarkers().get(0));
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s17", ((BusStationBean) detail.getSerializableExtra("data")).address2);
    }

    @Test
    public void showsAStationOnTheMap() throws Exception {
        Screens.openBusSearch();
        MyApplication.latLng = new LatLng(32.0418, 118.7835);
        BusStationBean station = MyApplication.locationHelper.findStationById("s4", new BusStationBean());
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class).putExtra("data", station))
                .setup().get();
        detail.findViewById(R.id.more).performClick();
        detail.morePopup.getContentView().findViewById(R.id.map_textview).performClick();
        StationMapActivity map = Robolectric.buildActivity(StationMapActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        List<String> texts = Screens.texts(map.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新街口") && texts.contains("331m") && texts.contains("1路/2路"));
        Marker marker = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0);
        assertEquals(32.042, marker.getPosition().latitude, 1e-9);
        assertEquals(118.78, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void plansATransferRouteBetweenTwoPlaces() throws Exception {
        BusSearchActivity search = Screens.openBusSearch();
        search.findViewById(R.id.search_trans).performClick();
        Screens.type(search.findViewById(R.id.trans_start_edittext), "玄武湖公园");
        Screens.type(search.findViewById(R.id.trans_end_edittext), "莫愁湖公园");
        search.findViewById(R.id.search_button).performClick();
        Intent next = Screens.nextScreen(search, 15000);
        BusTransActivity plans = Robolectric.buildActivity(BusTransActivity.class, next).setup().get();
        ExpandableListView list = plans.findViewById(R.id.transcase_listview);
        // The quickest plan: 1路 from 玄武门 to 鼓楼, then 3路 on to 莫愁湖, walking 289 + 197 m.
        String first = Screens.texts(list.getExpandableListAdapter().getGroupView(0, true, null, list)).toString();
        assertTrue(first, first.contains("1路 3路") && first.contains("共步行486.0米，共5站"));
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(0); i++) {
            steps.addAll(Screens.texts(list.getExpandableListAdapter().getChildView(0, i, false, null, list)));
        }
        assertTrue(steps.toString(), steps.containsAll(List.of("步行至玄武门", "乘坐1路(火车站-中华门)", "经过0站，在鼓楼下车",
                "换乘3路(鼓楼-水西门)", "经过3站，在莫愁湖下车", "步行至终点", "197.0米")));
    }

    @Test
    public void swappingWithoutALocationFixKeepsTheDestination() throws Exception {
        BusSearchActivity search = Screens.openBusSearch();
        MyApplication.latLng = null;
        search.findViewById(R.id.search_trans).performClick();
        Screens.type(search.findViewById(R.id.trans_end_edittext), "莫愁湖公园");
        search.findViewById(R.id.change_button).performClick();
        assertEquals("莫愁湖公园", ((EditText) search.findViewById(R.id.trans_start_edittext)).getText().toString());
        search.findViewById(R.id.change_button).performClick();
        assertEquals("莫愁湖公园", ((EditText) search.findViewById(R.id.trans_end_edittext)).getText().toString());
    }

    @Test
    public void nearestStationsComeByDistanceFromThePoint() throws Exception {
        Screens.openBusSearch();
        // 大行宫 (about 335 m) and 珠江路 (946 m) lie nearer than 新街口 and 张府园, which the data lists first.
        List<BusStationBean> near = MyApplication.locationHelper.queryNearbyStations(32.0435, 118.790, 2);
        assertEquals(List.of("大行宫", "珠江路"), names(near));
        assertEquals(335, near.get(0).lineCount, 2);
    }
}
