package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import com.cn.selnevan.service.LocationService;
import com.cn.selnevan.service.UpBusAlarmService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import stubserver.StubServer;

/**
 * Job 21: the boarding alarm polls the real-time buses (AES-encoded request, decoded by the stub
 * server) every 10 s and rings once a bus is within one station of the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardingAlarmTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void alarmRingsWhenABusIsOneStationAway() throws Exception {
        // A new process starts online: an earlier test's exit (MyApplication.exitApp) left it offline.
        LocationService.offlineMode = false;
        app.ui.AppUtils.releaseWakeLock(); // nor does it hold a lock that an earlier test's alarm took
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The start sets the server hosts (the version reply's domain) that realTimeUrl is built on.
        Screens.startToMain();

        // The Intent that LineStationsActivity builds for the boarding alarm: station 三山街, level 6.
        Intent intent = new Intent(app, UpBusAlarmService.class).putExtra("currentLineCode", "0101")
                .putExtra("currentLineId", "101").putExtra("currentLineName", "1路")
                .putExtra("currentStationId", "s6").putExtra("currentDirection", 0)
                .putExtra("stationName", "三山街").putExtra("level", 6).putExtra("stations", 1);
        org.robolectric.android.controller.ServiceController<UpBusAlarmService> service
                = Robolectric.buildService(UpBusAlarmService.class, intent).create().startCommand(0, 1);

        // Polls every 10 s until a bus has passed level 5; the buses move one station per 20 s.
        long end = System.currentTimeMillis() + 60000;
        while (shadowOf(notifications).getNotification(999998) == null) {
            assertTrue("no boarding alarm", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        Notification alarm = shadowOf(notifications).getNotification(999998);
        assertEquals("1路" + app.getString(R.string.upbus_alarm), shadowOf(alarm).getContentTitle().toString());
        assertEquals(app.getString(R.string.upbusalarm_content) + "三山街", shadowOf(alarm).getContentText().toString());
        // Polling has ended and the upbusalarm sound plays.
        assertTrue(!UpBusAlarmService.alarmActive);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // The CPU was kept awake for the polls; once the service ends, the lock is let go.
        service.destroy();
        assertTrue(!org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
