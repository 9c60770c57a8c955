package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.CircleMsgActivity;
import com.cn.selnevan.fragment.circles.MsgAtActivity;
import com.cn.selnevan.fragment.circles.MsgReplyActivity;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.fragment.user.MyFavActivity;
import com.cn.selnevan.personalcenter.MyFuli;
import com.cn.selnevan.personalcenter.MyFuliDetailActivity;
import com.cn.selnevan.personalcenter.userinfo.MyInvoteFriendAcitivty;
import com.cn.selnevan.personalcenter.userinfo.MyNativeActivity;
import com.cn.selnevan.personalcenter.userinfo.MyRobLinesActivity;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user centre's own lists: message centre, collects, favourites, listings, lines, invites, welfare. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends LoggedIn {
    private JsonObject seeded;

    @Before
    public void keepTheData() {
        seeded = server.data.deepCopy();
        savedCounts(0);
    }

    @After
    public void restoreTheData() {
        // the server's data is shared by every test
        JsonArray replies = server.data.getAsJsonObject("circle").getAsJsonArray("replies");
        replies.remove(replies.size() - 1 >= 0 && "591".equals(replies.get(replies.size() - 1).getAsJsonObject().get("id").getAsString())
                ? replies.get(replies.size() - 1) : new JsonObject());
        for (String section : new String[] {"collects", "busNamings"}) {
            server.data.add(section, seeded.get(section).deepCopy());
        }
        server.data.getAsJsonArray("users").get(2).getAsJsonObject().remove("invited_by");
        for (String section : new String[] {"favorites", "shopFavorites"}) {
            server.data.getAsJsonObject("mall").add(section, seeded.getAsJsonObject("mall").get(section).deepCopy());
        }
        JsonArray goods = server.data.getAsJsonObject("secondHand").getAsJsonArray("goods");
        for (int i = goods.size() - 1; i >= 0; i--) {
            if ("791".equals(goods.get(i).getAsJsonObject().get("goods_id").getAsString())) {
                goods.remove(i); // the test's own listing, when the app did not delete it
            }
        }
        savedCounts(0);
    }

    private static void savedCounts(int count) {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"reply_count", "at_count", "digg_count"}) {
            MyApplication.putIntPreference(app, name, count);
        }
    }

    /** The user centre, opened from the main screen's user icon, and the screen its row opens. */
    private <T extends Activity> T fromCentre(int row, Class<T> screen) throws Exception {
        main.findViewById(R.id.operate_layout).performClick();
        UserinfoActivity centre = Robolectric.buildActivity(UserinfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        centre.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    private static String rows(Activity screen, int list) {
        View view = screen.findViewById(list);
        AdapterView<?> rows = view instanceof PullToRefreshAdapterViewBase
                ? (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView() : (AdapterView<?>) view;
        return view == null ? "" : Screens.rows(rows).toString();
    }

    /** Whether the centre's notice counts have come (a badge's text is empty until then). */
    private static boolean countsShown(CircleMsgActivity centre) {
        TextView praised = centre.findViewById(R.id.prisednum_tv);
        return praised != null && praised.getText().length() > 0;
    }

    @Test
    public void theMessageCentreCountsWhatIsNewAndListsIt() throws Exception {
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), CircleMsgActivity.class).putExtra("tab_type", 0);
        CircleMsgActivity centre = Robolectric.buildActivity(CircleMsgActivity.class, pushed).setup().get();
        Screens.waitUntil(() -> countsShown(centre), 20000);
        assertEquals("1", ((TextView) centre.findViewById(R.id.atnum_tv)).getText().toString()); // 阿芳's post @ me
        assertEquals("1", ((TextView) centre.findViewById(R.id.prisednum_tv)).getText().toString()); // 老王 praised mine
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.replynum_tv).getVisibility());

        centre.findViewById(R.id.at_layout).performClick();
        MsgAtActivity atMe = Robolectric.buildActivity(MsgAtActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> rows(atMe, R.id.msgreply_listview).contains("阿芳"), 20000);
        assertTrue(rows(atMe, R.id.msgreply_listview).contains("在5路车上捡到一把蓝色雨伞"));

        // seen once, the @ count no longer shows as new
        CircleMsgActivity again = Robolectric.buildActivity(CircleMsgActivity.class, pushed).setup().get();
        Screens.waitUntil(() -> countsShown(again), 20000);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.atnum_tv).getVisibility());
    }

    @Test
    public void collectedStationsAndLinesAreListedAndDeleted() throws Exception {
        Screens.loadBusData();
        main.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.mycollect_layout).performClick();
        MyCollectActivity collects = Robolectric.buildActivity(MyCollectActivity.class, Screens.nextScreen(main, 5000)).setup().get();
        Screens.waitUntil(() -> rows(collects, R.id.collect_line_listview).contains("鼓楼--水西门"), 20000);
        assertTrue(rows(collects, R.id.collect_station_listview).contains("[夫子庙, 5路")); // with the lines stopping there

        ListView lines = collects.findViewById(R.id.collect_line_listview);
        Screens.rowView(lines, 0).findViewById(R.id.delete_tetview).performClick();
        Screens.waitUntil(() -> lines.getAdapter().getCount() == 0, 20000);
        assertFalse(server.data.getAsJsonArray("collects").toString().contains("\"type\":\"line\""));
        assertTrue(rows(collects, R.id.collect_station_listview).contains("夫子庙"));
    }

    @Test
    public void favouriteGoodsAndShopsAreListedAndAShopIsUnfollowed() throws Exception {
        JsonObject mall = server.data.getAsJsonObject("mall");
        mall.getAsJsonArray("favorites").add(favourite("1001", "302"));
        mall.getAsJsonArray("shopFavorites").add(favourite("1001", "401"));
        MyFavActivity favs = fromCentre(R.id.myfavgoods, MyFavActivity.class);
        Screens.waitUntil(() -> rows(favs, R.id.productlistview).contains("电影票代金券"), 20000);
        assertFalse(rows(favs, R.id.productlistview).contains("公交卡套"));

        favs.findViewById(R.id.favshop_textview).performClick();
        Screens.waitUntil(() -> rows(favs, R.id.shops_listview).contains("新街口便利店"), 20000);
        favs.findViewById(R.id.edit_layout).performClick();
        ListView shops = ((PullToRefreshAdapterViewBase<ListView>) favs.findViewById(R.id.shops_listview)).getRefreshableView();
        Screens.rowView(shops, shops.getHeaderViewsCount()).findViewById(R.id.delete_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> mall.getAsJsonArray("shopFavorites").size() == 0, 20000);
    }

    @Test
    public void editingStartedOnTheGoodsTabEndsOnTheShopsTab() throws Exception {
        server.data.getAsJsonObject("mall").getAsJsonArray("shopFavorites").add(favourite("1001", "401"));
        MyFavActivity favs = fromCentre(R.id.myfavgoods, MyFavActivity.class);
        favs.findViewById(R.id.edit_layout).performClick();
        favs.findViewById(R.id.favshop_textview).performClick();
        Screens.waitUntil(() -> rows(favs, R.id.shops_listview).contains("新街口便利店"), 20000);
        favs.findViewById(R.id.edit_layout).performClick(); // done
        ListView shops = ((PullToRefreshAdapterViewBase<ListView>) favs.findViewById(R.id.shops_listview)).getRefreshableView();
        assertEquals(View.GONE, Screens.rowView(shops, shops.getHeaderViewsCount()).findViewById(R.id.delete_layout).getVisibility());
    }

    @Test
    public void myListingsAreListedAndDeleted() throws Exception {
        JsonArray goods = server.data.getAsJsonObject("secondHand").getAsJsonArray("goods");
        JsonObject mine = goods.get(0).getAsJsonObject().deepCopy();
        mine.addProperty("goods_id", "791");
        mine.addProperty("uid", "1001");
        mine.addProperty("name", "旧自行车");
        goods.add(mine);
        MyNativeActivity listings = fromCentre(R.id.mynative, MyNativeActivity.class);
        Screens.waitUntil(() -> rows(listings, R.id.product_gridview).contains("旧自行车"), 20000);
        assertFalse(rows(listings, R.id.product_gridview).contains("实木书桌")); // another user's

        AdapterView<?> grid = ((PullToRefreshAdapterViewBase<?>) listings.findViewById(R.id.product_gridview)).getRefreshableView();
        Screens.rowView(grid, 0).findViewById(R.id.delete_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> !goods.toString().contains("旧自行车"), 20000);
    }

    @Test
    public void myLinesAreMyBusNamings() throws Exception {
        JsonObject naming = new JsonObject();
        naming.addProperty("bus_id", "1001");
        naming.addProperty("line_id", "101");
        naming.addProperty("updown_type", "0");
        naming.addProperty("euid", "1001");
        naming.addProperty("time", System.currentTimeMillis() / 1000);
        naming.addProperty("days", 2);
        server.data.getAsJsonArray("busNamings").add(naming);
        MyRobLinesActivity lines = fromCentre(R.id.mylines, MyRobLinesActivity.class);
        Screens.waitUntil(() -> rows(lines, R.id.myrobline_listview).contains("1路"), 20000);
        assertEquals(1, MyRobLinesActivity.getDataList(lines).size()); // not 阿芳's naming of bus 1002
    }

    @Test
    public void invitedFriendsAreThoseWhoRegisteredWithMyCode() throws Exception {
        server.data.getAsJsonArray("users").get(2).getAsJsonObject().addProperty("invited_by", "K7Q2");
        UserInfoDetailActivity detail = fromCentre(R.id.userinfo, UserInfoDetailActivity.class);
        detail.findViewById(R.id.invotecodelayout).performClick();
        MyInvoteFriendAcitivty invites = Robolectric.buildActivity(MyInvoteFriendAcitivty.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> rows(invites, R.id.myinvote_listview).contains("阿芳"), 20000);
        assertFalse(rows(invites, R.id.myinvote_listview).contains("老王"));
    }

    @Test
    public void myWelfareListsMyCoupons() throws Exception {
        MyFuli welfare = fromCentre(R.id.myforword, MyFuli.class);
        Screens.waitUntil(() -> rows(welfare, R.id.pull_refresh_list).contains("FZ2026B"), 20000);
        assertTrue(rows(welfare, R.id.pull_refresh_list).contains("鼓楼面馆"));
        assertFalse(rows(welfare, R.id.pull_refresh_list).contains("XJ2026C")); // another user's

        ListView coupons = ((PullToRefreshAdapterViewBase<ListView>) welfare.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Screens.rowView(coupons, coupons.getHeaderViewsCount()).findViewById(R.id.see_detail).performClick();
        Intent detail = shadowOf(welfare).getNextStartedActivity();
        assertEquals(MyFuliDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("welfare/902", detail.getStringExtra("redirecturl")); // newest first
    }

    @Test
    public void aReplyToMyPostIsCountedAsNewUntilTheRepliesAreSeen() throws Exception {
        JsonObject reply = new JsonObject(); // 老王 answers my post, as his app's addReply stores it
        reply.addProperty("id", "591");
        reply.addProperty("post_id", "303");
        reply.addProperty("uid", "1002");
        reply.addProperty("content", "夜班车几点收车？");
        reply.addProperty("time", System.currentTimeMillis() / 1000);
        reply.add("at", new JsonArray());
        server.data.getAsJsonObject("circle").getAsJsonArray("replies").add(reply);
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), CircleMsgActivity.class).putExtra("tab_type", 0);
        CircleMsgActivity centre = Robolectric.buildActivity(CircleMsgActivity.class, pushed).setup().get();
        Screens.waitUntil(() -> countsShown(centre), 20000);
        assertEquals("1", ((TextView) centre.findViewById(R.id.replynum_tv)).getText().toString());

        centre.findViewById(R.id.reply_layout).performClick();
        MsgReplyActivity replies = Robolectric.buildActivity(MsgReplyActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> rows(replies, R.id.msgreply_listview).contains("夜班车几点收车？"), 20000);
        assertEquals(1, MyApplication.getIntPreference(centre, "reply_count"));
    }

    private static JsonObject favourite(String euid, String id) {
        JsonObject entry = new JsonObject();
        entry.addProperty("euid", euid);
        entry.addProperty("id", id);
        return entry;
    }
}
