package com.cn.selnevan;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pingan.pinganwifi.PACommonPluginAvtivity;
import com.pingan.pinganwifi.data.PaTcAgent;
import com.pingan.pinganwifi.modelimp.JsModelImp;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.H5FileHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The WiFi page's own calls: the page it loads, its switch, its login page, its safety check and the billing of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WifiPageTest {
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
    public void theSafetyCheckWarnsOfAHotspotThatRedirectsTheServicesName() throws Exception {
        WifiScreens.scan("ChinaNet", -50);
        WifiScreens.onHotspot("ChinaNet");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        assertTrue(WifiScreens.lastCall(page), WifiScreens.lastCall(page).endsWith(H5FileHelper.getWwwListFile(page).getPath()));
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.pullTOrefreshWifiList("showList"); // loads the DNS name to check
        Screens.waitUntil(() -> SupplierConfig.getDns() != null, 20000);
        JsonObject service = StubServer.start().data.getAsJsonObject("wifiService");
        String address = service.get("dnsAddress").getAsString();
        service.addProperty("dnsAddress", "10.20.30.40"); // the hotspot's DNS answers another address than the real one
        try {
            bridge.safetyDetection("onSafety", "ChinaNet");
            Screens.waitUntil(() -> WifiScreens.lastCall(page).startsWith("javascript:onSafety("), 20000);
        } finally {
            service.addProperty("dnsAddress", address);
        }
        assertTrue(WifiScreens.lastCall(page), WifiScreens.lastCall(page).contains("\"data\":2"));
    }

    @Test
    public void theSwitchTurnsWifiOffAndThePageShowsIt() throws Exception {
        WifiScreens.scan("CMCC", -50);
        WifiScreens.onHotspot("CMCC");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.switchWifi("onSwitch", "{\"type\":\"0\"}"); // 关闭WiFi
        Screens.waitUntil(() -> WifiScreens.lastCall(page).startsWith("javascript:onSwitch("), 20000);
        bridge.checkCurrentWifiState("showState"); // what onSwitch does
        Screens.waitUntil(() -> WifiScreens.lastCall(page).startsWith("javascript:showState("), 20000);
        assertTrue(WifiScreens.lastCall(page), WifiScreens.lastCall(page).contains("WIFI_NO_OPEN"));
    }

    @Test
    public void theLoginPageRefusesAWrongCodeThenLogsInWithTheSentOne() throws Exception {
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        String list = new String(java.nio.file.Files.readAllBytes(H5FileHelper.getWwwListFile(page).toPath()), "UTF-8");
        assertTrue(list.contains("href=\"login.html\"") && H5FileHelper.getWwwLoginFile(page).exists()); // installed beside list.html
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.getMsg("onMsg", "{\"phoneNumber\":\"13912345670\"}");
        Screens.waitUntil(() -> WifiScreens.lastCall(page).equals("javascript:onMsg('{\"status\":\"success\"}')"), 20000);
        bridge.login("onLogin", "{\"phoneNumber\":\"13912345670\",\"verificationCode\":\"000000\"}");
        Screens.waitUntil(() -> WifiScreens.lastCall(page).equals("javascript:onLogin('{\"status\":\"error\"}')"), 20000);
        String code = StubServer.start().data.getAsJsonObject("wifiRecords").getAsJsonObject("smsCodes").get("13912345670").getAsString();
        bridge.login("onLogin", "{\"phoneNumber\":\"13912345670\",\"verificationCode\":\"" + code + "\"}");
        Screens.waitUntil(() -> WifiScreens.lastCall(page).equals("javascript:onLogin('{\"status\":\"success\"}')"), 20000);
    }

    @Test
    public void billingCarriesTheCardOfTheUserLoggedInOnThePage() throws Exception {
        JsonObject records = StubServer.start().data.getAsJsonObject("wifiRecords");
        synchronized (StubServer.start().data) {
            records.add("devices", new JsonArray()); // an earlier test's login sent the device's details
        }
        WifiScreens.scan("CMCC", -50);
        WifiScreens.onHotspot("CMCC");
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.getMsg("onMsg", "{\"phoneNumber\":\"13912345679\"}");
        Screens.waitUntil(() -> records.getAsJsonObject("smsCodes").has("13912345679"), 20000);
        String code = records.getAsJsonObject("smsCodes").get("13912345679").getAsString();
        bridge.login("onLogin", "{\"phoneNumber\":\"13912345679\",\"verificationCode\":\"" + code + "\"}");
        JsonArray devices = records.getAsJsonArray("devices"); // the device's details, sent once with the first login
        Screens.waitUntil(() -> devices.toString().contains("\"deviceid\":\"" + PaTcAgent.getDeviceId(page) + "\""), 20000);

        WifiScreens.connect(page, "CMCC");
        WifiScreens.runStartedServices();
        com.pingan.pinganwificore.billing.BillingService.uploadBilling(page);
        WifiScreens.runStartedServices();
        JsonArray billing = records.getAsJsonArray("billing");
        Screens.waitUntil(() -> billing.toString().contains("\"cardId\":\"13912345679\""), 20000);
        assertTrue(billing.toString(), billing.toString().contains("\"deviceId\":\"" + PaTcAgent.getDeviceId(page) + "\""));
        String openid = null; // the user's openid, as the service made it
        for (com.google.gson.JsonElement user : StubServer.start().data.getAsJsonObject("wifiService").getAsJsonArray("users")) {
            if ("13912345679".equals(user.getAsJsonObject().get("userNum").getAsString())) {
                openid = user.getAsJsonObject().get("openid").getAsString();
            }
        }
        assertTrue(billing.toString(), billing.toString().contains("\"userId\":\"" + openid + "\""));
    }
}
