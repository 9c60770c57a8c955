package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.google.gson.JsonObject;
import com.pingan.pinganwifi.PACommonPluginAvtivity;
import com.pingan.pinganwifi.data.DataRecordWiFiConnect;
import com.pingan.pinganwifi.modelimp.JsModelImp;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.CarrierType;
import com.pingan.pinganwificore.connector.port.PortConnector;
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

/** The carrier connectors that log in through their own SDK or page, each from the WiFi page's "connect". */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectorsTest {
    private final List<String> calls = new CopyOnWriteArrayList<>(); // every state the page is told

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
    public void theWifiinSdkJoinsTheHotspotAndLogsTheCardsMemberIn() throws Exception {
        connectJoining("Wifiin-Free");
        Screens.waitUntil(() -> WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Connected, 30000);
        assertTrue(portals().contains("\"account\":\"wifiin-member-1\""));
    }

    @Test
    public void aPhoneWithNoWifiinCardJoinsTheHotspotButThePortalRefusesWithNoMemberBound() throws Exception {
        JsonObject service = StubServer.start().data.getAsJsonObject("wifiService");
        com.google.gson.JsonArray cards = service.getAsJsonArray("cards");
        com.google.gson.JsonArray others = new com.google.gson.JsonArray();
        cards.forEach(card -> { if (!"10013".equals(card.getAsJsonObject().get("wifiType").getAsString())) others.add(card); });
        service.add("cards", others); // the service issues this phone no Wifiin card
        try {
            connectJoining("Wifiin-Free");
            Screens.waitUntil(() -> calls.toString().contains("\"state\":\"ConnectFail\",\"reason\":\"None\",\"msg\":\"未绑定,请绑定后重试\""), 30000);
            assertTrue(portals(), !portals().contains("\"wifiType\":\"10013\""));
        } finally {
            service.add("cards", cards);
        }
    }

    @Test
    public void aBeiWeiCardLogsInAtTheChinaMobilePortalTheFreewanCardNames() throws Exception {
        connectJoining("CMCC-EDU");
        Screens.waitUntil(() -> WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Connected, 30000);
        assertTrue(portals().contains("\"account\":\"13800000101\""));
    }

    @Test
    public void aBeiWeiCardWithoutAnOpenidIsRefusedBeforeAnyCardIsRequested() throws Exception {
        JsonObject data = StubServer.start().data;
        JsonObject card = null;
        for (com.google.gson.JsonElement each : data.getAsJsonObject("wifiService").getAsJsonArray("cards")) {
            if ("10001".equals(each.getAsJsonObject().get("wifiType").getAsString())) {
                card = each.getAsJsonObject();
            }
        }
        com.google.gson.JsonElement openid = card.remove("openid");
        int sessions = data.getAsJsonObject("freewan").getAsJsonObject("sessions").size();
        try {
            WifiScreens.scan("CMCC-EDU", -50);
            PACommonPluginAvtivity page = startConnect("CMCC-EDU");
            Screens.waitUntil(() -> WifiScreens.lastCall(page).contains("\"state\":\"ConnectFail\",\"reason\":\"None\",\"msg\":\"10001\""), 30000);
            assertEquals(sessions, data.getAsJsonObject("freewan").getAsJsonObject("sessions").size()); // no card request
        } finally {
            card.add("openid", openid);
        }
    }

    @Test
    public void aChinaUnicomCardWhosePasswordHoldsAPlusIsLoggedInByTheService() throws Exception {
        JsonObject card = null;
        for (com.google.gson.JsonElement each : StubServer.start().data.getAsJsonObject("wifiService").getAsJsonArray("cards")) {
            if ("10004".equals(each.getAsJsonObject().get("wifiType").getAsString())) {
                card = each.getAsJsonObject();
            }
        }
        com.google.gson.JsonElement password = card.get("cardPwd");
        card.addProperty("cardPwd", "cu+2026pw"); // the service issued this password
        try {
            connectOnHotspot("ChinaUnicom");
            Screens.waitUntil(() -> WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Connected, 30000);
            assertTrue(portals().contains("\"account\":\"18600000001\""));
        } finally {
            card.add("cardPwd", password);
        }
    }

    @Test
    public void aGenericPortalPageIsRecognisedFromTheServersPortalListAndLoggedIntoWithTheCard() throws Exception {
        connectOnHotspot("ChinaUnicom-Web");
        Screens.waitUntil(() -> WifiSdk.getActiveConnector(WifiSdk.DefaultInstance()) instanceof PortConnector
                && "http://m.baidu.com".equals(shadowOf(portView()).getLastLoadedUrl()), 30000);

        // the hotspot sends the browser to its portal page, which the server's portal list names
        WebView web = portView();
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://portal.unicom.example/portal/index.jsp?wlanuserip=192.168.10.23");
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("'18600000002'") && script.contains("'cup2026pw'"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://portal.unicom.example/portal/success?wlanuserip=192.168.10.23");
        Screens.waitUntil(() -> calls.toString().contains("ConnectedWaitValid"), 20000);
    }

    @Test
    public void anExandsLoginWhosePortalPageNeverAnswersTimesOut() throws Exception {
        connectOnHotspot("Exands-Free"); // not online yet: the login opens the Exands portal page
        Screens.waitUntil(() -> calls.toString().contains("\"state\":\"StartLogin\",\"reason\":\"None\",\"msg\":\"\""), 30000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31)); // the page gave no result within the login's 30 s
        Screens.waitUntil(() -> calls.toString().contains("登陆超时"), 20000);
    }

    @Test
    public void aFengChuanHotspotThatKeepsTheDeviceAtItsPortalRefusesTheLogin() throws Exception {
        connectOnHotspot("FengChuan-Free");
        Screens.waitUntil(() -> calls.toString().contains("丰川网络登录失败"), 30000);
        assertTrue(calls.toString(), calls.toString().contains("\"state\":\"ConnectFail\""));
    }

    @Test
    public void aPinganHotspotNeedsNoLoginButMustPassTheNetCheck() throws Exception {
        connectOnHotspot("PinganWiFi");
        Screens.waitUntil(() -> calls.toString().contains("测试网络连通性失败"), 30000);
        assertTrue(calls.toString(), calls.toString().contains("ConnectedWaitValid"));
    }

    @Test
    public void aCmccCardLoginWhosePortalNeverAnswersTimesOut() throws Exception {
        connectOnHotspot("CMCC-Card");
        Screens.waitUntil(() -> calls.toString().contains("开始登录运营商"), 30000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31)); // no portal page came within the login's 30 s
        Screens.waitUntil(() -> calls.toString().contains("连接超时"), 20000);
    }

    /** The page connects to ssid, the only hotspot in range, which the device is on. */
    private void connectOnHotspot(String ssid) throws Exception {
        WifiScreens.scan(ssid, -50);
        WifiScreens.onHotspot(ssid);
        startConnect(ssid);
    }

    /** The WiFi page, once the search has loaded the configuration, told to connect to ssid. */
    private PACommonPluginAvtivity startConnect(String ssid) throws Exception {
        PACommonPluginAvtivity page = WifiScreens.openWifiPage();
        JsModelImp bridge = WifiScreens.bridge(page);
        bridge.pullTOrefreshWifiList("showList");
        Screens.waitUntil(() -> WifiSdk.isConfigLoaded(WifiSdk.DefaultInstance())
                && WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Idle
                && SupplierConfig.getWifiTypeBySsid(ssid) != CarrierType.OTHER, 20000); // the server's SSID table, not only the shipped one
        DataRecordWiFiConnect.getInstance().addWiFiConnectCallBack((callback, info) -> calls.add(info));
        bridge.updateConnectStatus("onConnect", ssid);
        return page;
    }

    /** The portal web view the generic portal connector logs in with. */
    private static WebView portView() {
        try {
            java.lang.reflect.Field field = PortConnector.class.getDeclaredField("webView");
            field.setAccessible(true);
            return (WebView) field.get(WifiSdk.getActiveConnector(WifiSdk.DefaultInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page connects to ssid, the only hotspot in range; the device gets on it once the login joins it. */
    private void connectJoining(String ssid) throws Exception {
        WifiScreens.scan(ssid, -50);
        startConnect(ssid);
        Screens.waitUntil(() -> WifiScreens.wifiManager().getConfiguredNetworks().stream()
                .anyMatch(c -> ("\"" + ssid + "\"").equals(c.SSID)), 30000);
        WifiScreens.onHotspot(ssid);
    }

    private static String portals() throws Exception {
        JsonObject data = StubServer.start().data;
        synchronized (data) {
            return data.get("wifiPortals").toString();
        }
    }
}
