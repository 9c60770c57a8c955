package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import app.ui.UpdateState;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.BusSearchActivity;
import com.cn.selnevan.model.LineBean;
import com.cn.selnevan.path.MainFragmentActivity;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void newProcess() {
        MyApplication.locationHelper = null; // a new process opens this test's own bus database
    }

    /** The home bus button, checking the server's bus-data versions against the local ones. */
    private static void busButton(MainFragmentActivity main) {
        UpdateState.lastUpdateTime = 0;
        ShadowAlertDialog.reset();
        main.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.bussearch_layout).performClick();
    }

    @Test
    public void downloadTheBusDataThenSearchIt() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Screens.waitUntil(() -> MyApplication.locationHelper != null, 20000);
        busButton(main);
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && main.getString(R.string.hasdataupdate).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 20000);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent search = Screens.nextScreen(main, 20000);
        assertEquals(BusSearchActivity.class.getName(), search.getComponent().getClassName());

        // Every table came down at the server's version, and the lines are searched locally.
        assertEquals(1, MyApplication.locationHelper.getLineTimestamp());
        assertEquals(1, MyApplication.locationHelper.getStationTimestamp());
        assertEquals(1, MyApplication.locationHelper.getUpDownTimestamp());
        assertEquals(1, MyApplication.locationHelper.getLineStationTimestamp());
        ArrayList<LineBean> found = MyApplication.locationHelper.searchLines("1路");
        assertEquals(2, found.size());
        assertEquals("火车站", found.get(0).startStation);
        assertEquals(7, MyApplication.locationHelper.queryLineStations("101", "0").size());
    }

    @Test
    public void onlyANewerServerVersionOffersTheUpdate() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Screens.waitUntil(() -> MyApplication.locationHelper != null, 20000);
        // Local versions equal to the server's: no offer, the search opens at once.
        for (String table : new String[] {"F_LINEMAXTIMESTAMP", "F_ST_MAXTIMESTAMP", "F_UPDOWNMAXTIMESTAMP", "F_LINESTMAXTIMESTAMP"}) {
            MyApplication.locationHelper.putInt(table, 1);
        }
        busButton(main);
        assertEquals(BusSearchActivity.class.getName(), Screens.nextScreen(main, 20000).getComponent().getClassName());
        assertEquals(false, MyApplication.isFirstLaunch);

        // One table newer on the server (stations 2 > 1) is enough for the offer.
        com.google.gson.JsonObject versions = StubServer.start().data.getAsJsonObject("bus").getAsJsonObject("versions");
        versions.addProperty("st", 2);
        try {
            busButton(main);
            Screens.waitUntil(() -> MyApplication.isFirstLaunch, 20000);
        } finally {
            versions.addProperty("st", 1);
        }
    }
}
