package com.cn.selnevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.ui.Md5Util;
import app.ui.ScreenUtils;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.path.MainFragmentActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: runs the main looper in real time while the app's tasks and HTTP calls go on. */
final class Screens {
    private Screens() {
    }

    /** Idles the main looper until the condition holds; fails after the timeout. */
    static void waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            main.idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The next screen that activity opens, waiting for it. */
    static Intent nextScreen(Activity activity, long timeoutMillis) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** A later launch (guide seen, no upgrade) from Welcome to the main screen the app opens. */
    static MainFragmentActivity startToMain() throws InterruptedException {
        MyApplication.putPreference(RuntimeEnvironment.getApplication(), "showguide", "1");
        MyApplication.isUpgraded = false;
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent next = nextScreen(welcome, 20000);
        return Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
    }

    /** After startToMain (which sets the hosts), logs the server's first user in as the app does at start. */
    static void logIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.putUserInfoPreference(app, "u_phone", "13900000001");
        MyApplication.putUserInfoPreference(app, "u_pass", Md5Util.md5("bus2026"));
        ScreenUtils.verboseEnabled = false;
        Robolectric.buildService(com.cn.selnevan.service.LoginService.class,
                new Intent(app, com.cn.selnevan.service.LoginService.class)).create().startCommand(0, 1);
        waitUntil(() -> ScreenUtils.verboseEnabled, 20000);
    }

    /** Ends the login that logIn made: the state is static, and later tests start logged out. */
    static void logOut() {
        ScreenUtils.verboseEnabled = false;
        MyApplication.userCenter = null;
    }

    /** The texts of every text view under view, pages of pagers and rows of lists included. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The first text view under view that shows text, or null. */
    static TextView textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fills the app's offline bus database with the stub server's lines (data/transit.json "lines"),
     * the rows that the offline-data download saves.
     */
    static void loadBusData() throws Exception {
        com.google.gson.JsonObject data = stubserver.StubServer.start().data;
        waitUntil(() -> MyApplication.locationHelper != null, 20000);
        List<com.cn.selnevan.model.LineBean> lines = new ArrayList<>();
        List<app.ui.Station> stations = new ArrayList<>();
        List<app.ui.LineStation> stops = new ArrayList<>();
        List<com.cn.selnevan.model.UpdownBean> updowns = new ArrayList<>();
        for (com.google.gson.JsonObject line : stubserver.BusNetwork.lines(data)) {
            com.cn.selnevan.model.LineBean bean = new com.cn.selnevan.model.LineBean();
            bean.lineId = line.get("line_id").getAsString();
            bean.lineCode = line.get("line_code").getAsString();
            bean.lineName = line.get("line_name").getAsString();
            bean.weibaId = line.get("weiba_id").getAsString();
            lines.add(bean);
            for (String type : new String[] {"0", "1"}) {
                com.google.gson.JsonArray list = stubserver.BusNetwork.stations(line, type);
                if (list.isEmpty()) {
                    continue; // a line running one way only
                }
                com.cn.selnevan.model.UpdownBean updown = new com.cn.selnevan.model.UpdownBean();
                updown.updownId = bean.lineId + type; // the ids the download gives (BusDataApi), so rows are replaced, not repeated
                updown.lineId = bean.lineId;
                updown.lineCode = bean.lineCode;
                updown.updownType = type;
                updown.busStart = line.get("bus_start").getAsString();
                updown.busEnd = line.get("bus_end").getAsString();
                updown.stStartId = list.get(0).getAsJsonObject().get("st_id").getAsString();
                updown.stEndId = list.get(list.size() - 1).getAsJsonObject().get("st_id").getAsString();
                updowns.add(updown);
                for (int i = 0; i < list.size(); i++) {
                    com.google.gson.JsonObject st = list.get(i).getAsJsonObject();
                    app.ui.Station station = new app.ui.Station();
                    station.stId = st.get("st_id").getAsString();
                    station.stName = st.get("st_name").getAsString();
                    station.lat = st.get("lat").getAsString();
                    station.lon = st.get("lon").getAsString();
                    station.isTrue = 1;
                    stations.add(station);
                    app.ui.LineStation stop = new app.ui.LineStation();
                    stop.id = updown.updownId + (i + 1);
                    stop.lineId = bean.lineId;
                    stop.lineCode = bean.lineCode;
                    stop.stId = station.stId;
                    stop.stName = station.stName;
                    stop.stopLevel = String.valueOf(i + 1);
                    stop.updownType = type;
                    stop.isTrue = 1;
                    stops.add(stop);
                }
            }
        }
        MyApplication.locationHelper.saveLines(lines);
        MyApplication.locationHelper.saveStations(stations);
        MyApplication.locationHelper.saveLineStations(stops);
        MyApplication.locationHelper.saveUpdowns(updowns);
    }

    /** The bus search as the home tile opens it, over the server's lines in the offline bus database. */
    static com.cn.selnevan.fragment.search.BusSearchActivity openBusSearch() throws Exception {
        startToMain();
        loadBusData();
        return Robolectric.buildActivity(com.cn.selnevan.fragment.search.BusSearchActivity.class).setup().get();
    }

    /** Types into the field as a user does: it takes the focus first. */
    static void type(android.widget.EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /** Taps the picture button of the screen, then the popup's gallery choice, and answers the gallery with a picture file. */
    static void pickPhoto(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        java.io.File png = java.io.File.createTempFile("photo", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(png)));
    }

    /** Waits until the view shows the picture that the picture host serves at that URL (relative: from its root). */
    static void waitForPicture(android.widget.ImageView view, String url) throws Exception {
        java.awt.image.BufferedImage served = javax.imageio.ImageIO.read(new java.net.URL(url.startsWith("http://") ? url
                : "http://staticimg.portal.example/" + url));
        waitUntil(() -> view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() == served.getWidth()
                && view.getDrawable().getIntrinsicHeight() == served.getHeight(), 20000);
    }

    /** The rows made here: their pictures load into them, and a row let go would fail that load with no view. */
    private static final List<View> madeRows = new ArrayList<>();

    /** A new row of the list's adapter, kept for as long as the tests run. */
    static View rowView(android.widget.AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        madeRows.add(row);
        return row;
    }

    /** The texts of every row that the list's adapter gives, laid out or not. */
    static List<String> rows(android.widget.AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(rowView(list, i)));
        }
        return out;
    }
}
