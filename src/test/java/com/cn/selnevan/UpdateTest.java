package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.TextView;
import app.ui.UpdateDialog;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void newerForcedVersionShowsTheUpdateDialogAndDecliningItExits() throws Exception {
        JsonObject start = server.data.getAsJsonObject("start");
        double oldest = start.get("oldestServed").getAsDouble();
        start.addProperty("oldestServed", 1.5); // the app's 1.0 is no longer served: the update is forced
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            MainFragmentActivity main = Screens.startToMain();
            Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 20000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(start.getAsJsonObject("version").get("tips").getAsString(),
                    ((TextView) dialog.findViewById(R.id.update_text)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.version_tv)).getText().toString().endsWith("2.0"));
            assertEquals(View.GONE, dialog.findViewById(R.id.next_textview).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.quit_textview).getVisibility());

            dialog.findViewById(R.id.quit_textview).performClick();
            Screens.waitUntil(() -> ShadowProcess.wasKilled(Process.myPid()), 20000);
            assertTrue(main.isFinishing());
            assertTrue(!dialog.isShowing());
        } finally {
            start.addProperty("oldestServed", oldest);
        }
    }
}
