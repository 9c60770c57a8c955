package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.wifi.WifiManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.PACommonPluginAvtivity;
import com.pingan.pinganwifi.data.DataRecordWiFiConnect;
import com.pingan.pinganwifi.data.PaTcAgent;
import com.pingan.pinganwifi.data.user.LocalData;
import com.pingan.pinganwifi.http.request.LoginRequest;
import com.pingan.pinganwifi.http.response.AntiFishResponse;
import com.pingan.pinganwifi.http.service.AntiFishService;
import com.pingan.pinganwifi.modelimp.HeartBeatServiceImp;
import com.pingan.pinganwifi.modelimp.JsModelImp;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.RequestExecutor;
import com.pingan.wifi.SdkState;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import stubserver.StubServer;

/** The WiFi plug-in's jobs, from the home module "pinganwifi" through its H5 page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        WifiScreens.reset(); // an earlier test's start left the plug-in's singletons on its own application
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
    public void aChinaNetLoginIsRefusedByTheDialersLicenceCheck() throws Exception {
        WifiScreens.scan("ChinaNet", -50, "CMCC", -70);
        WifiScreens.onHotspot("ChinaNet");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.pullTOrefreshWifiList("showList");
        Screens.waitUntil(() -> WifiSdk.isConfigLoaded(WifiSdk.DefaultInstance())
                && WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Idle, 20000);
        bridge.updateConnectStatus("onConnect", "ChinaNet");
        Screens.waitUntil(() -> WifiScreens.lastCall(page).contains("\"state\":\"ConnectFail\""), 30000);
        assertFalse(stubserver.PortalApi.online(StubServer.start().data));
    }

    @Test
    public void theSafetyCheckTrustsAHotspotWhoseDnsIsNotRedirected() throws Exception {
        WifiScreens.scan("ChinaNet", -50);
        WifiScreens.onHotspot("ChinaNet");
        WifiScreens.bridge(WifiScreens.openWifiPage()).pullTOrefreshWifiList("showList"); // loads the DNS to check
        Screens.waitUntil(() -> SupplierConfig.getDns() != null, 20000);
        AntiFishResponse response = (AntiFishResponse) RequestExecutor.execute(new HeaderOwner(), new AntiFishService());
        assertEquals(0, response.data);
    }

    @Test
    public void billingRecordsTheConnectionAndUploadsItWithTheSession() throws Exception {
        PACommonPluginAvtivity page = WifiScreens.connectedTo("CMCC");
        WifiScreens.runStartedServices(); // the billing start the connection asked for
        com.pingan.pinganwificore.billing.BillingService.uploadBilling(page);
        WifiScreens.runStartedServices();

        JsonArray billing = StubServer.start().data.getAsJsonObject("wifiRecords").getAsJsonArray("billing");
        Screens.waitUntil(() -> billing.toString().contains("\"ssid\":\"CMCC\""), 20000);
        assertTrue(billing.toString(), billing.toString().contains("\"carrier\":\"mobile\""));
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

    @Test
    public void aMerchantHotspotIsJoinedWithTheKeyTheServiceGives() throws Exception {
        WifiScreens.scan("Cafe-PA102030", -55);
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.pullTOrefreshWifiList("showList");
        Screens.waitUntil(() -> WifiSdk.isConfigLoaded(WifiSdk.DefaultInstance())
                && WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Idle, 20000);
        List<String> calls = new CopyOnWriteArrayList<>(); // every state the page is told, not only the last
        DataRecordWiFiConnect.getInstance().addWiFiConnectCallBack((callback, info) -> calls.add(info));
        bridge.updateConnectStatus("onConnect", "Cafe-PA102030");

        WifiManager wifi = WifiScreens.wifiManager();
        Screens.waitUntil(() -> wifi.getConfiguredNetworks().stream()
                .anyMatch(c -> "\"coffee2026\"".equals(c.preSharedKey)), 20000);
        WifiScreens.onHotspot("Cafe-PA102030"); // the device joins it, as it would with the key
        Screens.waitUntil(() -> calls.toString().contains("商户热点已连接"), 20000);
    }

    @Test
    public void aCmccHotspotLogsInAtItsPortalWithTheCardsOpenKey() throws Exception {
        assertTrue(portalsAfterConnecting("CMCC").contains("\"wifiType\":\"10003\""));
    }

    @Test
    public void theHeartBeatOfASessionTakenOverElsewhereLogsOutOfThePortal() throws Exception {
        PACommonPluginAvtivity page = WifiScreens.connectedTo("CMCC");

        // the same device id logs in on another phone: the service replaces this session
        RequestExecutor.execute(new LoginRequest(PaTcAgent.getDeviceId(page), AppGlobal.userSource),
                new com.pingan.pinganwifi.http.service.LoginService());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        HeartBeatServiceImp.getInstance().actionStart(); // back at the front, the heart beat is due: 603
        JsonObject data = StubServer.start().data;
        Screens.waitUntil(() -> !stubserver.PortalApi.online(data), 20000);
        Screens.waitUntil(() -> WifiScreens.lastCall(page).contains("\"state\":\"Disconnected\""), 20000);
    }

    @Test
    public void theHeartBeatRenewsASessionTheServiceNoLongerKnows() throws Exception {
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        String session = LocalData.Factory.create().getUserData(page).jsessionid;
        JsonObject data = StubServer.start().data;
        synchronized (data) { // the session expired at the service
            for (JsonElement user : data.getAsJsonObject("wifiService").getAsJsonArray("users")) {
                if (user.getAsJsonObject().has("jsessionid") && session.equals(user.getAsJsonObject().get("jsessionid").getAsString())) {
                    user.getAsJsonObject().remove("jsessionid");
                }
            }
        }
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        HeartBeatServiceImp.getInstance().actionStart(); // 602: a persist login with the login token
        Screens.waitUntil(() -> !session.equals(LocalData.Factory.create().getUserData(page).jsessionid), 20000);
        String renewed = LocalData.Factory.create().getUserData(page).jsessionid;
        assertTrue(data.getAsJsonObject("wifiService").toString().contains("\"jsessionid\":\"" + renewed + "\""));
        // the renewal stores the user before it hands the session to the SDK (AppGlobal.setUserData)
        Screens.waitUntil(() -> renewed.equals(WifiSdk.getJsessionId(WifiSdk.DefaultInstance())), 20000);
    }

    @Test
    public void aChinaUnicomHotspotIsLoggedInByTheServiceWithTheCard() throws Exception {
        assertTrue(portalsAfterConnecting("ChinaUnicom").contains("\"account\":\"18600000001\""));
    }

    /** The carrier portals' sessions after the page connected to ssid, the device being on it. */
    private static String portalsAfterConnecting(String ssid) throws Exception {
        PACommonPluginAvtivity page = WifiScreens.connectedTo(ssid);
        assertTrue(WifiScreens.lastCall(page).contains("\"state\":\"Connected\""));
        return StubServer.start().data.get("wifiPortals").toString();
    }
}
