package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.cn.selnevan.fragment.video.VideoDeatleActivity;
import com.cn.selnevan.fragment.video.VideoFragmentActivity;
import com.cn.selnevan.fragment.video.VideoPlayer;
import com.cn.selnevan.model.EPGChannelDetailModel;
import com.cn.selnevan.path.MainFragmentActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    /** The news channel's schedule in stubs/server/data/tv.json. */
    private static final List<String> NEWS_TIMES = List.of("00:00", "06:00", "09:00", "12:00", "13:00", "19:00", "19:30", "22:00");

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The path the player was given (the player is the first view of its screen). */
    private static String played(Intent intent) {
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf((android.widget.VideoView) layout.getChildAt(0)).getVideoPath();
    }

    @Test
    public void channelsShowWhatIsOnNowTheGuidePlaysLiveOrFromAPastProgrammesStartAndTheMenuSwitchesCategory() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        VideoFragmentActivity tv = Robolectric.buildActivity(VideoFragmentActivity.class, // as the home "tv" module opens it
                new Intent(main, VideoFragmentActivity.class).putExtra("name", "电视")).setup().visible().get();
        ListView channels = tv.findViewById(R.id.tv_listview);
        Screens.waitUntil(() -> channels.getAdapter().getCount() == channels.getHeaderViewsCount() + 2, 20000);
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        int onAir = (int) NEWS_TIMES.stream().filter(time -> time.compareTo(now) <= 0).count() - 1;
        View news = Screens.rowView(channels, channels.getHeaderViewsCount());
        List<String> shown = Screens.texts(news);
        assertTrue(shown.containsAll(List.of("新闻频道", NEWS_TIMES.get(onAir), NEWS_TIMES.get((onAir + 1) % NEWS_TIMES.size()))));

        news.performClick();
        VideoDeatleActivity guide = Robolectric.buildActivity(VideoDeatleActivity.class, shadowOf(tv).getNextStartedActivity()).setup().visible().get();
        ListView programmes = guide.findViewById(R.id.epg_listview);
        Screens.waitUntil(() -> programmes.getAdapter() != null && programmes.getAdapter().getCount() == NEWS_TIMES.size(), 20000);
        View live = Screens.rowView(programmes, onAir);
        assertTrue(Screens.texts(live).containsAll(List.of(NEWS_TIMES.get(onAir), guide.getString(R.string.live))));
        live.findViewById(R.id.item).performClick();
        assertEquals("http://live.tvstation.example/custream/11?sora=11", played(shadowOf(guide).getNextStartedActivity()));

        ((ViewGroup) guide.findViewById(R.id.tvtime_layout)).getChildAt(6).performClick(); // yesterday
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        Screens.waitUntil(() -> programmes.getAdapter().getItem(1) instanceof EPGChannelDetailModel
                && yesterday.equals(((EPGChannelDetailModel) programmes.getAdapter().getItem(1)).epgDate), 20000);
        Screens.rowView(programmes, 1).findViewById(R.id.play_textview).performClick(); // 06:00, replayed
        String replay = played(shadowOf(guide).getNextStartedActivity());
        long since = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(yesterday + " 06:00").getTime()) / 1000;
        assertTrue(replay, replay.startsWith("http://live.tvstation.example/custream/11?sora=11&delay="));
        assertTrue(replay, Math.abs(Long.parseLong(replay.substring(replay.indexOf("delay=") + 6)) - since) < 60);

        tv.findViewById(R.id.tv_select_layout).performClick(); // the category menu: the local channels
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popuplistview);
        Screens.rowView(menu, 1).performClick();
        Screens.waitUntil(() -> channels.getAdapter().getCount() == channels.getHeaderViewsCount() + 1
                && Screens.texts(Screens.rowView(channels, channels.getHeaderViewsCount())).contains("城市频道"), 20000);
    }
}
