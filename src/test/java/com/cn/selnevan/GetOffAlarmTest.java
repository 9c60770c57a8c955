package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import com.cn.selnevan.service.LocationService;
import com.cn.selnevan.service.LocalService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.media.MediaPlayer;
import java.util.ArrayList;
import java.util.List;

/** Job 20: the get-off alarm rings once the device is within 700 m of the chosen station. */
@RunWith(RobolectricTestRunner.class)
public class GetOffAlarmTest {

    private static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void alarmRingsWithin700Metres() {
        // A new process starts online: an earlier test's exit (MyApplication.exitApp) left it offline.
        LocationService.offlineMode = false;
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The raw sound: Robolectric's player is told its length (3 s, prepared at once).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // About 2 km south of the station: too far.
        shadowOf(locationManager).simulateLocation(fix(32.0420, 118.7800));

        // The Intent that LineStationsActivity builds for the get-off alarm.
        Intent intent = new Intent(app, LocalService.class).putExtra("lat", 32.0600).putExtra("lon", 118.7800)
                .putExtra("stationName", "Gulou").putExtra("currentLineId", "101")
                .putExtra("currentLineName", "Line 1").putExtra("direction", 0);
        Robolectric.buildService(LocalService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LocalService.distances.size());
        assertTrue(LocalService.distances.get(0) > 700);
        assertNull(shadowOf(notifications).getNotification(999999));

        // The bus reaches about 300 m from the station; the next check 5 s later finds it.
        shadowOf(locationManager).simulateLocation(fix(32.0573, 118.7800));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(LocalService.distances.size() >= 2);
        assertTrue(LocalService.distances.get(LocalService.distances.size() - 1) <= 700);
        Notification alarm = shadowOf(notifications).getNotification(999999);
        assertNotNull(alarm);
        assertEquals("Line 1" + app.getString(R.string.downbus_alarm),
                shadowOf(alarm).getContentTitle().toString());
        assertEquals(app.getString(R.string.upbusalarm_content) + "Gulou", shadowOf(alarm).getContentText().toString());
        assertTrue(!LocalService.running);
        // The downbusalarm sound plays.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }
}
