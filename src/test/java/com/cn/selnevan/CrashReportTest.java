package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.AppUtils;
import app.ui.CrashHandler;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.ErrorBean;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonObject;
import android.content.Intent;
import java.io.File;
import java.security.Permission;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Stands for the process end that the handler asks for, which would end the test run. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void aCrashIsWrittenAndTheNextStartPostsItToTheRelativePath() throws Exception {
        // The application installed the handler; the report goes to the app's databases folder.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(String.valueOf(handler), handler instanceof CrashHandler);
        File report = new File("/data/data/com.cn.selnevan/databases/" + MyApplication.deviceId + ".txt");
        assertEquals(report.getPath(), CrashHandler.uploadUrl);
        report.getParentFile().mkdirs();
        report.delete();

        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException ended) {
            assertEquals("exit 10", ended.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        ErrorBean written = (ErrorBean) AppUtils.readObjectFromFile(report);
        assertTrue(written.timestamp, written.timestamp.startsWith("Exeption=boom \nstack_trace=java.lang.IllegalStateException: boom"));

        // The next start, with the server's pushbug switch on, posts the report to the relative
        // "/AndroidCrash/AddInfo". That URL names no host, so the post fails, the failure is
        // ignored, the report stays for a later start, and the start goes on to the main screen.
        JsonObject flags = server.data.getAsJsonObject("start").getAsJsonObject("flags");
        flags.addProperty("pushbug", true);
        try {
            MyApplication.putPreference(RuntimeEnvironment.getApplication(), "showguide", "1");
            MyApplication.isUpgraded = false;
            Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
            Intent next = Screens.nextScreen(welcome, 20000);
            assertTrue(Welcome.getBusAd(welcome).pushBugEnabled);
            assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            flags.addProperty("pushbug", false);
        }
        assertTrue(report.exists());
        report.delete();
    }
}
