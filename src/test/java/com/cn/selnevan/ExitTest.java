package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import app.ui.AppPaths;
import com.cn.selnevan.path.MainFragmentActivity;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void oneBackOnlyWarnsAndASecondWithinTwoSecondsEndsTheApp() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        File temp = new File(AppPaths.tempDir);
        temp.mkdirs();
        File left = new File(temp, "left.jpg");
        assertTrue(left.createNewFile());
        main.onBackPressed();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quit_prompt),
                ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        main.onBackPressed();
        Screens.waitUntil(() -> ShadowProcess.wasKilled(Process.myPid()), 10000);
        assertTrue(main.isFinishing());
        assertFalse(left.exists());
    }
}
