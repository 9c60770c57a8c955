package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import app.ui.ScreenUtils;
import com.cn.selnevan.service.LoginService;
import com.cn.selnevan.service.SendClientInfoService;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClientInfoTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void deviceInfoIsSentAndStoredAtTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.startToMain();
        shadowOf(app).getNextStartedService(); // the location service, which the start-up work begins first
        assertEquals(LoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(SendClientInfoService.class.getName(), send.getComponent().getClassName());
        server.data.remove("devices");
        Robolectric.buildService(SendClientInfoService.class, send).create().startCommand(0, 1);
        Screens.waitUntil(() -> server.data.has("devices"), 20000);

        JsonObject device = server.data.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("1", device.get("type").getAsString());
        assertEquals(String.valueOf(ScreenUtils.maxWidth), device.get("width").getAsString());
        assertEquals(String.valueOf(ScreenUtils.minWidth), device.get("height").getAsString());
        assertEquals(Build.MODEL, device.get("model").getAsString());
        assertEquals(Build.MANUFACTURER, device.get("manufacturer").getAsString());
    }
}
