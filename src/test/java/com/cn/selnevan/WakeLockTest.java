package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import com.cn.selnevan.service.LocalService;
import com.cn.selnevan.service.WakeLockService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** Job 23: the wake-lock service wakes the screen (10 s dim lock), then starts the get-off alarm. */
@RunWith(RobolectricTestRunner.class)
public class WakeLockTest {

    @Test
    public void wakeLockIsHeldAndLocalServiceStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(WakeLockService.class, new Intent(app, WakeLockService.class))
                .create().startCommand(0, 1);

        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(lock);
        assertTrue(lock.isHeld());
        assertEquals("Me tag", shadowOf(lock).getTag());
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals(LocalService.class.getName(), next.getComponent().getClassName());
    }
}
