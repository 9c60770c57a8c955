package com.cn.selnevan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonObject;
import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.PACommonPluginAvtivity;
import com.pingan.pinganwifi.modelimp.HeartBeatServiceImp;
import com.pingan.pinganwifi.modelimp.JsModelImp;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.wifi.SdkState;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import stubserver.StubServer;

/** Test helper of the WiFi tests: the device's WiFi as a test sets it, and the WiFi page the app opens. */
final class WifiScreens {
    private WifiScreens() {
    }

    static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** The hotspots in range: pairs of open SSID and signal level (dBm). */
    static void scan(Object... ssidAndLevel) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < ssidAndLevel.length; i += 2) {
            results.add(ShadowScanResult.newInstance((String) ssidAndLevel[i], String.format("02:00:00:00:00:%02x", i),
                    "[ESS]", (Integer) ssidAndLevel[i + 1], 2412));
        }
        shadowOf(wifiManager()).setScanResults(results);
    }

    /** The device is joined to ssid, as WifiManager and ConnectivityManager report it. */
    static void onHotspot(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setRssi(-50);
        try {
            shadowOf(info).setInetAddress(java.net.InetAddress.getByName("192.168.10.23"));
        } catch (java.net.UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(wifiManager()).setConnectionInfo(info);
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(net);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
    }

    /** From the home module "pinganwifi", logged in to the app: the WiFi login runs and opens the WiFi page. */
    static PACommonPluginAvtivity openWifiPage() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Screens.logIn();
        Screens.waitUntil(() -> AppGlobal.getInstance().isInitialized(), 20000);
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        Screens.waitUntil(() -> Screens.textView(home, "免费WiFi") != null, 20000);
        ((View) Screens.textView(home, "免费WiFi").getParent()).performClick();
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PACommonPluginAvtivity.class.getName()), 20000);
        return Robolectric.buildActivity(PACommonPluginAvtivity.class, next[0]).setup().get();
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bridge object the page's script calls as "webViewHandler" (the script itself can't run here). */
    static JsModelImp bridge(PACommonPluginAvtivity page) {
        return (JsModelImp) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("webViewHandler");
    }

    /** The last script call the app made on the page. */
    static String lastCall(PACommonPluginAvtivity page) {
        String url = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /** The page's "connect" for ssid, after the search has loaded the configuration; waits until connected. */
    static void connect(PACommonPluginAvtivity page, String ssid) throws Exception {
        JsModelImp bridge = bridge(page);
        bridge.pullTOrefreshWifiList("showList");
        Screens.waitUntil(() -> WifiSdk.isConfigLoaded(WifiSdk.DefaultInstance())
                && WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Idle, 20000);
        bridge.updateConnectStatus("onConnect", ssid);
        Screens.waitUntil(() -> WifiSdk.getSdkState(WifiSdk.DefaultInstance()).state == SdkState.Connected, 30000);
    }

    /** The WiFi page, connected through it to ssid, the only hotspot in range, which the device is on. */
    static PACommonPluginAvtivity connectedTo(String ssid) throws Exception {
        scan(ssid, -50);
        onHotspot(ssid);
        PACommonPluginAvtivity page = openWifiPage();
        connect(page, ssid);
        return page;
    }

    /** The plug-in's and the Wifiin SDK's singletons hold the test's application (its WifiManager): drop them, and end the portal sessions. */
    static void reset() throws Exception {
        HeartBeatServiceImp.getInstance().actionStop();
        String[][] singletons = {
            {"com.pingan.pinganwifi.AppGlobal", "instance"}, {"com.pingan.wifi.PaWifiApi", "instance"},
            {"com.pingan.pinganwificore.WifiSdk", "defaultInstance"}, {"com.pingan.pinganwificore.wifi.WifiEngine", "instance"},
            {"com.pingan.pinganwificore.wifi.SupplierConfig", "body"}, {"com.pingan.pinganwificore.wifi.SupplierConfig", "ssidCache"},
            {"com.pingan.pinganwifi.modelimp.HeartBeatServiceImp", "instance"}, {"com.pingan.wifi.BillingDbHelper", "instance"},
            {"com.pingan.wifi.JournalManager", "instance"}, {"com.pingan.pinganwifi.data.DataRecord", "instance"},
            {"com.pingan.pinganwifi.data.DataRecordUtil", "instance"}, {"com.pingan.pinganwifi.data.DataRecordWiFiConnect", "instance"},
            {"com.pingan.pinganwifi.data.DataRecordUpload", "instance"}, {"com.evtatix.demo.sdk.WifiinSDK", "instance"},
        };
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        JsonObject data = StubServer.start().data;
        synchronized (data) {
            data.getAsJsonObject("wifiPortals").add("sessions", new JsonObject());
        }
    }

    /** Runs the services the app started (billing, journal), as the system would. */
    static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (name.equals(com.pingan.pinganwificore.billing.BillingService.class.getName())) {
                Robolectric.buildService(com.pingan.pinganwificore.billing.BillingService.class, intent).create().startCommand(0, 1);
            } else if (name.equals(com.pingan.pinganwificore.record.RecordJournalService.class.getName())) {
                Robolectric.buildService(com.pingan.pinganwificore.record.RecordJournalService.class, intent).create().startCommand(0, 1);
            }
            Screens.waitUntil(() -> true, 500);
            Thread.sleep(1000);
        }
    }
}
