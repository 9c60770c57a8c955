package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.connector.chinanet.ChinanetConnector;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.pinganwificore.wifi.WifiEngine;
import com.pingan.wifi.BillingDbHelper;
import com.pingan.wifi.BillingManager;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.ConnectInfo;
import com.pingan.wifi.ResultCallback;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiNetwork;
import com.pingan.wifi.WifiReason;
import com.pingan.wifi.WifiSdkCallback;
import com.pingan.wifi.WifiState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The rules the WiFi jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WifiRulesTest {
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
        WifiScreens.reset();
    }

    @Test
    public void theCarrierIsChosenBySsidFromTheSsidTable() {
        WifiSdk.applySsidConfig(SupplierConfig.getDefaultSsidConfig(RuntimeEnvironment.getApplication()));
        assertEquals(CarrierType.CHINA_NET, SupplierConfig.getWifiTypeBySsid("ChinaNet"));
        assertEquals(CarrierType.CMCC, SupplierConfig.getWifiTypeBySsid("CMCC")); // the first of its carriers
        assertEquals(CarrierType.CHINA_UNICOM, SupplierConfig.getWifiTypeBySsid("ChinaUnicom"));
        assertEquals(CarrierType.OTHER, SupplierConfig.getWifiTypeBySsid("chinanet")); // SSIDs are exact
    }

    @Test
    public void anExpiredCardIsNoValidCard() {
        ChinanetConnector connector = new ChinanetConnector();
        assertFalse(connector.hasValidCard(cards(System.currentTimeMillis() - 1000)));
        assertTrue(connector.hasValidCard(cards(System.currentTimeMillis() + 60000)));
        assertTrue(connector.hasValidCard(cards(0))); // no expiry date
        assertFalse(connector.hasValidCard(cards(System.currentTimeMillis() - 1000, System.currentTimeMillis() - 1)));
    }

    @Test
    public void aConnectorNotOnTheAllowedListLogsNothingIn() throws Exception {
        List<WifiState> states = new ArrayList<>();
        ChinanetConnector connector = new ChinanetConnector();
        connector.init(RuntimeEnvironment.getApplication(), new Recorder(states, Arrays.asList("CmccConnector", "CMCCAsyncTask")), new String[0]);
        connector.connect(cards(0, "18900000001", "ct2026pw"), "");
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(states.toString(), states.isEmpty());

        connector.init(RuntimeEnvironment.getApplication(), new Recorder(states, Arrays.asList("ChinanetConnector", "ChinanetAsyncTask")), new String[0]);
        connector.connect(cards(0, "18900000001", "ct2026pw"), "");
        Screens.waitUntil(() -> states.contains(WifiState.ConnectFail), 20000); // the dialer's licence check refuses it
        assertFalse(states.contains(WifiState.ConnectedWaitValid));
        assertFalse(stubserver.PortalApi.online(StubServer.start().data));
    }

    @Test
    public void theScanListsEachSsidOnceAtItsStrongestSignalStrongestFirst() {
        WifiScreens.scan("ChinaNet", -80, "CMCC", -60, "ChinaNet", -45, "Home", -70);
        WifiEngine engine = WifiEngine.getInstance();
        engine.init(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        for (WifiNetwork network : engine.getLastSearchResult()) {
            seen.add(network.name + network.level);
        }
        assertEquals(Arrays.asList("ChinaNet-45", "CMCC-60", "Home-70"), seen);
    }

    @Test
    public void aBillingRecordTheServiceRefusesIsKeptForRetryAndDroppedAfterThreeRefusals() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppGlobal.getInstance().init(context, "YOUR_APP_ID", "YOUR_APP_KEY"); // as the app's LoginService starts it
        JsonArray stored = StubServer.start().data.getAsJsonObject("wifiRecords").getAsJsonArray("billing");
        int before = stored.size();
        BillingManager billing = BillingManager.getInstance();
        billing.configure("18900000001", "", "ChinaNet", CarrierType.CHINA_NET, "13900000000", "no-such-session");
        billing.start(context); // records the connection's start
        assertEquals(1, bills(context));

        billing.upload(context); // refused twice (batch, then alone): kept
        assertEquals(1, bills(context));
        billing.upload(context); // the third refusal
        assertEquals(1, bills(context));
        billing.upload(context);
        assertEquals(0, bills(context));
        assertEquals(before, stored.size());
    }

    private static WifiCardList cards(long... expires) {
        WifiCardList list = new WifiCardList();
        list.wifiType = CarrierType.CHINA_NET.name;
        for (long expire : expires) {
            WifiCard card = new WifiCard();
            card.cardNum = "189" + list.cardList.size();
            card.expire = expire;
            list.cardList.add(card);
        }
        return list;
    }

    private static WifiCardList cards(long expire, String number, String password) {
        WifiCardList list = cards(expire);
        list.cardList.get(0).cardNum = number;
        list.cardList.get(0).cardPwd = password;
        return list;
    }

    private static int bills(Context context) {
        try (Cursor cursor = BillingDbHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from billing", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The SDK's side of a connector, as the test sees it: the allowed class names, the states reported. */
    private static final class Recorder implements WifiSdkCallback {
        private final List<WifiState> states;
        private final List<String> allowed;

        Recorder(List<WifiState> states, List<String> allowed) {
            this.states = states;
            this.allowed = allowed;
        }

        @Override
        public void async(ResultCallback callback, ServiceRequest request) {
        }

        @Override
        public void async(ResultCallback callback, ServiceRequest request, Service service) {
        }

        @Override
        public List<String> cancleConnect() {
            return allowed;
        }

        @Override
        public void onMsg(CarrierType wifiType, String msg) {
        }

        @Override
        public void onWifiCardInfoChange(CarrierType carrierType, int maxCount, int currentCount) {
        }

        @Override
        public void onWifiStateChange(CarrierType carrierType, WifiState state, WifiReason reason, ConnectInfo connectInfo) {
            states.add(state);
        }
    }
}
