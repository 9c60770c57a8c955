package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.wifi.WifiManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.PACommonPluginAvtivity;
import com.pingan.pinganwifi.http.response.AntiFishResponse;
import com.pingan.pinganwifi.http.service.AntiFishService;
import com.pingan.pinganwifi.modelimp.JsModelImp;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.RequestExecutor;
import com.pingan.wifi.SdkState;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The WiFi plug-in's jobs, from the home module "pinganwifi" through its H5 page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.logOut();
        WifiScreens.reset();
    }

    @Test
    public void startUpLoadsTheServersConfiguration() throws Exception {
        WifiScreens.scan("ChinaNet", -70, "Cafe-PA102030", -55);
        JsModelImp bridge = WifiScreens.bridge(WifiScreens.openWifiPage());
        assertEquals(CarrierType.OTHER, SupplierConfig.getWifiTypeBySsid("Cafe-PA102030")); // not in the app's own table

        bridge.pullTOrefreshWifiList("showList");
        Screens.waitUntil(() -> SupplierConfig.getWifiTypeBySsid("Cafe-PA102030") == CarrierType.SHANGHU, 20000);
        assertEquals("wifi-service.example", SupplierConfig.getCheckNetUrl());
    }

    @Test
    public void pullToRefreshListsTheHotspotsStrongestFirst() throws Exception {
        WifiScreens.scan("ChinaNet", -70, "Home-5G", -40, "Cafe-PA102030", -55);
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        WifiScreens.bridge(page).pullTOrefreshWifiList("showList");
        String shown = WifiScreens.lastCall(page);
        assertTrue(shown, shown.startsWith("javascript:showList('[{\"SSID\":\"Home-5G\""));
        assertTrue(shown.indexOf("Cafe-PA102030") < shown.indexOf("ChinaNet"));
    }

    @Test
    public void connectGetsTheCardLogsInAtTheCarrierPortalAndChecksTheNet() throws Exception {
        WifiScreens.scan("ChinaNet", -50, "CMCC", -70);
        WifiScreens.onHotspot("ChinaNet");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        assertFalse(stubserver.PortalApi.online(StubServer.start().data));

        WifiScreens.connect(page, "ChinaNet");
        assertTrue(WifiScreens.lastCall(page).contains("\"state\":\"Connected\""));
        assertTrue(StubServer.start().data.get("wifiPortals").toString().contains("\"account\":\"18900000001\""));
    }

    @Test
    public void aSessionTakenOverElsewhereLogsOutOfThePortal() throws Exception {
        WifiScreens.scan("ChinaNet", -50);
        WifiScreens.onHotspot("ChinaNet");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        WifiScreens.connect(page, "ChinaNet");

        AppGlobal.getInstance().kick(); // what the heart beat does on 603
        JsonObject data = StubServer.start().data;
        Screens.waitUntil(() -> !stubserver.PortalApi.online(data), 20000);
        Screens.waitUntil(() -> WifiScreens.lastCall(page).contains("\"state\":\"Disconnected\""), 20000);
    }

    @Test
    public void theSafetyCheckTrustsAHotspotWhoseDnsIsNotRedirected() throws Exception {
        WifiScreens.scan("ChinaNet", -50);
        WifiScreens.onHotspot("ChinaNet");
        WifiScreens.openWifiPage();
        AntiFishResponse response = (AntiFishResponse) RequestExecutor.execute(new HeaderOwner(), new AntiFishService());
        assertEquals(0, response.data);
    }

    @Test
    public void billingRecordsTheConnectionAndUploadsItWithTheSession() throws Exception {
        WifiScreens.scan("ChinaNet", -50);
        WifiScreens.onHotspot("ChinaNet");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        WifiScreens.connect(page, "ChinaNet");
        WifiScreens.runStartedServices(); // the billing start the connection asked for
        com.pingan.pinganwificore.billing.BillingService.uploadBilling(page);
        WifiScreens.runStartedServices();

        JsonArray billing = StubServer.start().data.getAsJsonObject("wifiRecords").getAsJsonArray("billing");
        Screens.waitUntil(() -> billing.toString().contains("\"ssid\":\"ChinaNet\""), 20000);
        assertTrue(billing.toString(), billing.toString().contains("\"carrier\":\"telecom\""));
    }

    @Test
    public void anSmsCodeLogsTheUserInToTheWifiService() throws Exception {
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.getMsg("onMsg", "{\"phoneNumber\":\"13912345678\"}");
        Screens.waitUntil(() -> WifiScreens.lastCall(page).startsWith("javascript:onMsg("), 20000);
        assertTrue(WifiScreens.lastCall(page).contains("success"));

        JsonObject codes = StubServer.start().data.getAsJsonObject("wifiRecords").getAsJsonObject("smsCodes");
        String code = codes.get("13912345678").getAsString(); // the text message the phone receives
        bridge.login("onLogin", "{\"phoneNumber\":\"13912345678\",\"verificationCode\":\"" + code + "\"}");
        Screens.waitUntil(() -> WifiScreens.lastCall(page).startsWith("javascript:onLogin("), 20000);
        assertTrue(WifiScreens.lastCall(page).contains("success"));
        assertEquals("13912345678", com.pingan.pinganwifi.data.user.LocalData.Factory.create().getUserData(page).userNum);
    }

    @Test
    public void thePageSetsItsTitleAndReadsTheWifiState() throws Exception {
        WifiScreens.onHotspot("ChinaNet");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.setPageInfo("{\"title\":\"免费WiFi热点\"}");
        assertEquals("免费WiFi热点", page.getTitle().toString());
        bridge.checkCurrentWifiState("onState");
        assertTrue(WifiScreens.lastCall(page), WifiScreens.lastCall(page).contains("\"SSID\":\"ChinaNet\""));
    }

    @Test
    public void aTopLevelActionOfThePageIsUploadedToTheLogger() throws Exception {
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        WifiScreens.bridge(page).buried("{\"actionId\":\"clickConnect\",\"processId\":\"p1\",\"actionInfo\":\"{\\\"SSID\\\":\\\"ChinaNet\\\"}\"}");
        JsonArray actions = StubServer.start().data.getAsJsonObject("wifiRecords").getAsJsonArray("actions");
        Screens.waitUntil(() -> actions.size() > 0, 20000);
    }

    @Test
    public void aFailedConnectionIsJournalledAndUploaded() throws Exception {
        WifiScreens.scan("ChinaNet", -50); // in range, but the device never gets on it
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.pullTOrefreshWifiList("showList");
        Screens.waitUntil(() -> WifiSdk.isConfigLoaded(WifiSdk.DefaultInstance())
                && WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Idle, 20000);
        bridge.updateConnectStatus("onConnect", "ChinaNet");
        Screens.waitUntil(() -> WifiScreens.lastCall(page).contains("ConnectApTimeout"), 60000);

        com.pingan.pinganwificore.record.RecordJournalService.uploadJournal(page);
        WifiScreens.runStartedServices();
        JsonArray journals = StubServer.start().data.getAsJsonObject("wifiRecords").getAsJsonArray("journals");
        Screens.waitUntil(() -> journals.toString().contains("ChinaNet"), 20000);
    }
}
