package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import android.webkit.WebView;
import app.ui.EventApi;
import app.ui.EventJoinWebViewClient;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.event.EventJoinActivity;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.event.EventsIndexActivity;
import com.cn.selnevan.fragment.event.MyEventsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends LoggedIn {
    private String score;
    private String gold;

    @Before
    public void readTheBalance() {
        score = user.get("score").getAsString();
        gold = user.get("gold").getAsString();
        keep("eventJoins", "eventFavs");
    }

    private static EventsDetailActivity detail(String id) throws InterruptedException {
        EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventsDetailActivity.class).putExtra("id", id).putExtra("redirect", "")).setup().get();
        Screens.waitUntil(() -> detail.eventsBean != null, 20000);
        return detail;
    }

    @Test
    public void eventListShowsTheServersEvents() throws Exception {
        EventsIndexActivity index = Robolectric.buildActivity(EventsIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventsIndexActivity.class).putExtra("name", "活动")).setup().get();
        View root = index.getWindow().getDecorView();
        Screens.waitUntil(() -> rows(root).contains("夜班车体验日"), 20000);
        assertTrue(rows(root).contains("公交摄影大赛"));
        assertTrue(rows(root).contains("活动地点：南京站北广场"));
        assertEquals("活动", ((android.widget.TextView) index.findViewById(R.id.content_title_textview)).getText().toString());
    }

    @Test
    public void detailIsFavouritedAndUnfavouritedAndCountsItsFollowers() throws Exception {
        EventsDetailActivity detail = detail("301");
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("积分"));
        assertEquals("0人", ((TextView) detail.findViewById(R.id.collect_num_textview)).getText().toString());
        detail.findViewById(R.id.collect_layout).performClick();
        Screens.waitUntil(() -> detail.eventsBean.isFavourite, 20000);
        assertEquals(detail.getString(R.string.collect_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.getAsJsonArray("eventFavs").size());
        assertEquals("1人", ((TextView) detail("301").findViewById(R.id.collect_num_textview)).getText().toString());
        detail.findViewById(R.id.collect_layout).performClick();
        Screens.waitUntil(() -> !detail.eventsBean.isFavourite, 20000);
        assertEquals(0, server.data.getAsJsonArray("eventFavs").size());
    }

    @Test
    public void joiningPaysTheScore() throws Exception {
        EventsDetailActivity detail = detail("301");
        detail.findViewById(R.id.join_tv).performClick();
        Intent join = shadowOf(detail).getNextStartedActivity();
        EventJoinActivity page = Robolectric.buildActivity(EventJoinActivity.class, join).setup().get();
        WebView web = (WebView) page.findViewById(R.id.events_webview);
        new EventJoinWebViewClient(page).shouldOverrideUrlLoading(web, ListingsTest.link(shadowOf(web).getLastLoadedUrl(), "join-service://")); // the page's join link
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.join_button).performClick();
        Screens.waitUntil(() -> page.isFinishing(), 20000);
        assertEquals(page.getString(R.string.join_event_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Long.parseLong(score) - 50, user.get("score").getAsLong());
    }

    @Test
    public void aGoldEventIsRefusedWithoutEnoughGold() throws Exception {
        EventsDetailActivity detail = detail("303"); // 10 gold; the user has 3.5
        detail.findViewById(R.id.join_tv).performClick();
        EventJoinActivity page = Robolectric.buildActivity(EventJoinActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        new EventJoinWebViewClient(page).shouldOverrideUrlLoading((WebView) page.findViewById(R.id.events_webview), "join-service://join");
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.join_button).getVisibility());
        assertEquals("提示：10金币，您的金币不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coinpromt_textview)).getText().toString());

        int[] code = {1};
        EventApi.InstanceHolder.getInstance().joinActivity(page, "303", null, (result, info, data) -> code[0] = result);
        Screens.waitUntil(() -> code[0] != 1, 20000);
        assertEquals(-1, code[0]);
        assertEquals(Double.parseDouble(gold), user.get("gold").getAsDouble(), 0.001);
        assertTrue(!server.data.has("eventJoins") || server.data.getAsJsonArray("eventJoins").isEmpty());
    }

    @Test
    public void aShareOpensThePlatformListAndThePlatformAnswersCancel() throws Exception {
        EventsDetailActivity detail = detail("301");
        detail.findViewById(R.id.share_layout).performClick();
        TextView[] wechat = new TextView[1];
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (wechat[0] = Screens.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Wechat")) != null, 20000);
        wechat[0].performClick();
        Screens.waitUntil(() -> detail.getString(R.string.share_canceled).equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    @Test
    public void myEventsListJoinedAndFavouriteEvents() throws Exception {
        EventsDetailActivity detail = detail("303");
        detail.findViewById(R.id.collect_layout).performClick();
        Screens.waitUntil(() -> detail.eventsBean.isFavourite, 20000);
        MyEventsActivity mine = Robolectric.buildActivity(MyEventsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEventsActivity.class)).setup().get();
        mine.findViewById(R.id.fav_textview).performClick();
        View root = mine.getWindow().getDecorView();
        Screens.waitUntil(() -> rows(root).contains("夜班车体验日"), 20000);
    }

    /** The rows of every list under view. */
    static List<String> rows(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof AdapterView) {
            out.addAll(Screens.rows((AdapterView<?>) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
