package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.ui.InfoCache;
import app.ui.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.service.LocationService;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * Job 22: with the version reply's "update" and "getgps" flags on, the background location
 * service posts the device's position (R) and the signed location report.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private static JsonObject flags() {
        return server.data.getAsJsonObject("start").getAsJsonObject("flags");
    }

    @After
    public void flagsOff() {
        // A new process starts online: an earlier test's exit (MyApplication.exitApp) left it offline.
        LocationService.offlineMode = false;
        flags().addProperty("update", false);
        flags().addProperty("getgps", false);
        AppConfig.updateEnabled = false;
        AppConfig.gpsEnabled = false;
    }

    @Test
    public void positionAndReportArePostedWhenTheFlagsAreOn() throws Exception {
        LocationService.offlineMode = false;
        flags().addProperty("update", true);
        flags().addProperty("getgps", true);
        server.data.remove("locations");
        Application app = RuntimeEnvironment.getApplication();
        Screens.startToMain();

        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.3);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        Robolectric.buildService(LocationService.class, new Intent(app, LocationService.class))
                .create().startCommand(0, 1);

        Screens.waitUntil(() -> server.data.has("locations")
                && server.data.getAsJsonObject("locations").has("devices")
                && server.data.getAsJsonObject("locations").has("reports"), 20000);
        JsonObject position = server.data.getAsJsonObject("locations").getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(31.5, position.get("XPoint").getAsDouble(), 1e-9);
        assertEquals(120.3, position.get("YPoint").getAsDouble(), 1e-9);
        assertEquals("1", position.get("Client").getAsString());
        JsonObject report = server.data.getAsJsonObject("locations").getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals(31.5, report.get("lat").getAsDouble(), 1e-9);
        assertEquals(String.valueOf(MyApplication.deviceId), report.get("identify").getAsString());
        // The app keeps the record id the server gave for its next post.
        Screens.waitUntil(() -> position.get("ID").getAsString().equals(InfoCache.infoData), 5000);
    }
}
