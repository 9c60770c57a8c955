package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import app.ui.AppPaths;
import com.cn.selnevan.report.ReportErr;
import com.cn.selnevan.report.ReportLineErrorCorrection;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private static JsonObject reports;

    @BeforeClass
    public static void startServer() throws Exception {
        reports = StubServer.start().data.getAsJsonObject("reports");
    }

    /** Answers the camera request that the screen just made with a photo written where it asked. */
    private static void takePhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    /** Answers the gallery request that the screen just made with a picture file. */
    private static void pickPhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File file = new File(screen.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void reportALineErrorWithAPicture() throws Exception {
        Screens.startToMain();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportLineErrorCorrection.class)
                .putExtra("currentLineName", "1路").putExtra("currentLineId", "101");
        ReportLineErrorCorrection report = Robolectric.buildActivity(ReportLineErrorCorrection.class, open).setup().get();
        report.findViewById(R.id.line_gone).performClick();
        ((EditText) report.findViewById(R.id.phone_edit)).setText("13900000001");
        ((EditText) report.findViewById(R.id.name_edit)).setText("小李");
        ((EditText) report.findViewById(R.id.description_edit)).setText("中华门站已经不停靠了");
        report.findViewById(R.id.take_photograph).performClick();
        ReportLineErrorCorrection.getPopupWindow(report).getContentView().findViewById(R.id.btn_pick_photo).performClick();
        pickPhoto(report);
        report.findViewById(R.id.error_commit).performClick();

        JsonArray lines = reports.getAsJsonArray("lines");
        Screens.waitUntil(() -> lines.size() == 1, 20000);
        JsonObject sent = lines.get(0).getAsJsonObject();
        assertEquals("101", sent.get("line_id").getAsString());
        assertEquals(((android.widget.TextView) report.findViewById(R.id.line_gone)).getText().toString(), sent.get("err_type").getAsString());
        assertEquals("小李", sent.get("username").getAsString());
        assertTrue(sent.get("pictureBytes").getAsInt() > 0);
        lines.remove(0);
    }

    @Test
    public void reportAStationErrorWithAPicture() throws Exception {
        Screens.startToMain();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportErr.class)
                .putExtra("error_type", 3).putExtra("st_id", "s4").putExtra("st_name", "新街口");
        ReportErr report = Robolectric.buildActivity(ReportErr.class, open).setup().get();
        ((EditText) report.findViewById(R.id.et_name)).setText("小李");
        ((EditText) report.findViewById(R.id.et_phone)).setText("13900000001");
        report.findViewById(R.id.addimg_btn).performClick();
        ReportErr.getPopupWindow(report).getContentView().findViewById(R.id.btn_take_photo).performClick();
        // The screen keeps the photo in AppPaths.appDir, the folder the camera writes to on a phone;
        // here AppPaths fixed it under the external storage of the JVM's first test, made by none.
        new File(AppPaths.appDir).mkdirs();
        takePhoto(report);
        report.findViewById(R.id.submit).performClick();

        JsonArray stations = reports.getAsJsonArray("stations");
        Screens.waitUntil(() -> stations.size() == 1, 20000);
        JsonObject sent = stations.get(0).getAsJsonObject();
        assertEquals("s4", sent.get("st_id").getAsString());
        assertEquals("新街口", sent.get("st_name").getAsString());
        assertTrue(sent.get("pictureBytes").getAsInt() > 0);
        stations.remove(0);
    }

    @Test
    public void aStationErrorSendsTheStationNameAsEdited() throws Exception {
        Screens.startToMain();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportErr.class)
                .putExtra("error_type", 3).putExtra("st_id", "s4").putExtra("st_name", "新街口");
        ReportErr report = Robolectric.buildActivity(ReportErr.class, open).setup().get();
        ((EditText) report.findViewById(R.id.et_carnumber)).setText("新街口北");
        ((EditText) report.findViewById(R.id.et_name)).setText("小李");
        ((EditText) report.findViewById(R.id.et_phone)).setText("13900000001");
        report.findViewById(R.id.submit).performClick();

        JsonArray stations = reports.getAsJsonArray("stations");
        Screens.waitUntil(() -> stations.size() == 1, 20000);
        assertEquals("新街口北", stations.get(0).getAsJsonObject().get("st_name").getAsString());
        stations.remove(0);
    }
}
