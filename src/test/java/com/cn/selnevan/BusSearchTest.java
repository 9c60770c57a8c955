package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import app.ui.UpdateState;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.BusSearchActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BusSearchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void busButtonChecksTheBusDataVersionsAndOffersTheUpdate() throws Exception {
        UpdateState.lastUpdateTime = 0;
        MainFragmentActivity main = Screens.startToMain();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        Screens.waitUntil(() -> MyApplication.locationHelper != null, 20000);
        // The local bus data holds no versions yet, the server's are newer: the update dialog.
        home.findViewById(R.id.bussearch_layout).performClick();
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(MyApplication.isFirstLaunch);
        assertEquals(main.getString(R.string.hasdataupdate), shadowOf(dialog).getMessage().toString());
        assertTrue(UpdateState.lastUpdateTime > 0);

        // Declining the update goes on to the bus search.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = Screens.nextScreen(main, 5000);
        assertNotNull(next);
        assertEquals(BusSearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
