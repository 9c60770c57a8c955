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
}
